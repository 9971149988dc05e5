/*
 * Shows one order's status as a full-width RecyclerView row. bindOrder stores the order, loads a
 * logo and sets the item name. setStatusAndIcon then picks status text, icon and background from
 * the state's ordinal. Drawing goes through the companion's updateStatus, which either sets the
 * views at once or fades them out and hands the update to end-of-animation actions. For some
 * cancelled and refunded states it also fills the info text from the payment state and builds a
 * received/processed/completed timeline with an estimated completion date. previousState is the
 * only state kept between binds, and it decides whether a status change animates.
 */
package app.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionRunnable
import app.animation.SimpleAnimatorListener
import app.animation.TimeUtils
import app.checkout.ui.ImageLoadRunnable
import androidx.core.content.ContextCompat
import app.databinding.OrderStatusBinding
import app.util.AppUtils
import views.ViewClickBinder
import app.util2.ViewBindings as ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class OrderStatusView
constructor(context: OrderActivity) :
  OrderSectionView(context) {

  // Inflated with attachToParent set to true, so the layout's views become children of this view;
  // the companion's updateStatus reaches them through this public property.
  val binding: OrderStatusBinding =
    OrderStatusBinding.inflate(LayoutInflater.from(context), this, true)
  // Null until the first bind, so the first bind never animates; after that it holds the state
  // seen by the previous bindOrder call.
  private var previousState: OrderState? = null

  init {
    layoutParams = RecyclerView.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  // Runs on every bind, so the listeners are rebuilt around the current order;
  // setOnLongClickListener replaces any earlier long-click listener on bigOrderId.
  private fun setupOnClickListeners(order: Order) {
    ViewClickBinder.setOnClick(binding.bigOrderId, OrderClickAction2(order, this@OrderStatusView))
    ViewClickBinder.setOnClick(binding.tvOrderID, PositionClickAction(this@OrderStatusView, 0))
    binding.bigOrderId.setOnLongClickListener(
      OrderLongClickListener(
        this@OrderStatusView, order
      )
    )
    ViewClickBinder.setOnClick(binding.info, OrderClickAction2(this@OrderStatusView, order))
    ViewClickBinder.setOnClick(binding.expanderBtn, PositionClickAction(this@OrderStatusView, 1))
  }

  private fun setupBigNumberId(orderID: String) {
    binding.tvOrderID.visibility = View.VISIBLE
    binding.bigOrderId.visibility = View.VISIBLE
    // Shortens only when the ID is longer than four characters and the view does not already hold
    // a longer text. Example: ID "12345678" with an empty view shows "5678" and the click-to-see
    // label. If the view already holds more than four characters, the full ID and the plain label
    // are shown instead.
    if (orderID.length > 4 && binding.bigOrderId.text.toString().length <= 4) {
      binding.tvOrderID.text = context.getString(R.string.order_status_order_id_click_to_see)
      binding.bigOrderId.text = orderID.substring(orderID.length - 4)
    } else {
      binding.tvOrderID.text = context.getString(R.string.order_status_order_id)
      binding.bigOrderId.text = orderID
    }
  }

  private fun setupProcessTimeline(order: Order) {
    binding.expanderBtn.visibility = View.VISIBLE
    binding.paymentStatusLayout.visibility = View.VISIBLE

    // A reinstated voucher overrides every order state: only the received and processed steps
    // show, and the completed step, bottom line and info button are hidden before returning.
    if (order.paymentState != null
      && order.paymentState == PaymentState.VOUCHER_REINSTATED
    ) {
      showReceivedStep(
        R.string.order_status_reversal_cancel_received,
        TimeUtils.formatDate(order.cancelledOrRefundedAtUtc)
      )
      showProcessedStep(
        R.string.order_status_reversal_voucher_processed,
        order.cancelledOrRefundedAtUtc
      )
      binding.completedIcon.visibility = View.GONE
      binding.tvCompletedTitle.visibility = View.GONE
      binding.tvCompletedDate.visibility = View.GONE
      binding.bottomLine.visibility = View.GONE
      binding.info.visibility = View.GONE
      return
    }
    // States not listed here, and cancelling entities other than the three handled, leave the
    // timeline views as they were.
    when (order.state) {
      OrderState.CANCELLED ->
        when (order.cancellingEntity) {
          CancellingEntity.USER -> {
            showReceivedStep(
              R.string.order_status_reversal_cancel_received,
              TimeUtils.formatDate(order.cancelledOrRefundedAtUtc)
            )
            showProcessedStep(
              R.string.order_status_reversal_cancel_processed,
              order.cancelledOrRefundedAtUtc
            )
            // The estimated date is written only when a cancel/refund time exists; otherwise
            // tvCompletedDate keeps whatever text it had.
            order.cancelledOrRefundedAtUtc
              ?.let { setEstimatedDate(order.expectedBankDays, it) }
          }
          CancellingEntity.STORE -> {
            showReceivedStep(
              R.string.order_status_reversal_cancel_received_by_store,
              TimeUtils.formatDate(order.cancelledOrRefundedAtUtc)
            )
            showProcessedStep(
              R.string.order_status_reversal_cancel_processed,
              order.cancelledOrRefundedAtUtc
            )
            order.cancelledOrRefundedAtUtc
              ?.let { setEstimatedDate(order.expectedBankDays, it) }
          }
          CancellingEntity.ADMIN -> {
            // Admin cancellations prefer the support-request time and title when a request exists,
            // and fall back to the cancel time otherwise.
            if (order.supportReqCreatedAtUtc != null) {
              showReceivedStep(
                R.string.order_status_reversal_support_req_received,
                TimeUtils.formatDate(order.supportReqCreatedAtUtc)
              )
            } else {
              showReceivedStep(
                R.string.order_status_reversal_cancel_received_by_admin,
                TimeUtils.formatDate(order.cancelledOrRefundedAtUtc)
              )
            }
            showProcessedStep(
              R.string.order_status_reversal_cancel_processed,
              order.cancelledOrRefundedAtUtc
            )
            order.cancelledOrRefundedAtUtc?.let {
              setEstimatedDate(
                order.expectedBankDays,
                it
              )
            }
          }
          else -> {}
        }
      OrderState.AUTO_REFUNDED, OrderState.REFUNDED -> {
        // The received step falls back to the cancel/refund time when no support request time
        // exists. Unlike showProcessedStep, showReceivedStep expects a date that is already
        // formatted.
        showReceivedStep(
          R.string.order_status_reversal_support_req_received,
          TimeUtils.formatDate(order.supportReqCreatedAtUtc ?: order.cancelledOrRefundedAtUtc)
        )
        showProcessedStep(
          R.string.order_status_reversal_refund_processed,
          order.cancelledOrRefundedAtUtc
        )
        order.cancelledOrRefundedAtUtc?.let { setEstimatedDate(order.expectedBankDays, it) }
        // Overwrites the date showProcessedStep just set; it is the same formatted text when the
        // time is present.
        binding.tvProcessedDate.text = TimeUtils.formatDate(order.cancelledOrRefundedAtUtc)
      }
      else -> {}
    }
  }

  // Parses updatedAt with ZonedDateTime.parse, so the string must carry an offset or zone, and an
  // unparsable one throws. plusDays adds calendar days: with expectedBankDays = 5, the text shows
  // the date five days after updatedAt in the device locale's long date style. The estimated-text
  // resource is used as a format string, so it needs one placeholder.
  fun setEstimatedDate(expectedBankDays: Int, updatedAt: String) {
    val estimatedText = context.getString(R.string.order_status_reversal_estimated)
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
      .withLocale(Locale.getDefault())
    binding.tvCompletedDate.text = estimatedText.format(
      ZonedDateTime.parse(updatedAt).plusDays(expectedBankDays.toLong()).format(formatter)
    )
    // Only switches the line and icon to the green/check drawables; nothing here sets them back
    // when the date is not yet reached.
    if (TimeUtils.isEstimatedDateReached(expectedBankDays, updatedAt)) {
      binding.bottomLine.setImageDrawable(
        ContextCompat.getDrawable(
          context, R.drawable.gfx_green_vertical_line
        )
      )
      binding.completedIcon.setImageDrawable(
        ContextCompat.getDrawable(
          context, R.drawable.gfx_check_circle
        )
      )
    }
  }

  private fun setupCancelOrRefundedViews(order: Order) {
    // Any entity other than STORE, including a null one, gets the user-cancel wording. The lifted
    // and returned texts take expectedBankDays as a format argument, while the voucher texts take
    // none.
    when (order.paymentState) {
      PaymentState.ORDER_CANCELLED ->
        if (order.cancellingEntity == CancellingEntity.STORE) {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_reservation_lifted_store_cancel)
              .format(order.expectedBankDays)
        } else {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_reservation_lifted_user_cancel)
              .format(order.expectedBankDays)
        }
      PaymentState.REFUND_PROCESSED ->
        if (order.cancellingEntity == CancellingEntity.STORE) {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_money_returned_store_cancel)
              .format(order.expectedBankDays)
        } else {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_money_returned_user_cancel)
              .format(order.expectedBankDays)
        }
      PaymentState.VOUCHER_REINSTATED ->
        if (order.cancellingEntity == CancellingEntity.STORE) {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
        } else {
          binding.orderInfoText.text =
            context.getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
        }
      // getText keeps any styling in the resource. Payment states not listed leave orderInfoText
      // unchanged.
      null ->
        binding.orderInfoText.text =
          context.getText(R.string.order_status_cancel_refund_waiting)
      else -> {}
    }
  }

  private fun setStatusAndIcon(order: Order) {
    // True only when an earlier bind saw a different state. A first bind, or a rebind with the
    // same state, updates the views without animation.
    val isNewState = previousState != null && previousState != order.state
    // Branches follow the declaration order of OrderState
    when (order.state.ordinal) {
      0 -> updateStatus(
        this, null, R.drawable.system_icon_order_status_reserved,
        R.string.order_status_state_active, R.color.neutral_70, isNewState, HIDE_BG
      )
      // The textColor of 0 is never used as a colour, because HEADLINE_1_STYLE_BOLD makes
      // updateStatus replace it with a text style.
      1 -> updateStatus(
        this, null, R.drawable.system_icon_order_status_collected,
        R.string.order_status_state_redeemed, 0, isNewState, HIDE_BG or HEADLINE_1_STYLE_BOLD
      )
      3 -> updateStatus(
        this, null, R.drawable.system_icon_order_status_unredeemed,
        R.string.order_status_state_unredeemed, R.color.neutral_70, isNewState, HIDE_BG
      )
      4 -> updateStatus(
        this, null, R.drawable.system_icon_order_status_not_collected,
        R.string.order_status_state_uncollected, R.color.neutral_70, isNewState, HIDE_BG
      )
      2 -> {
        binding.orderInfoText.visibility = View.VISIBLE
        binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
        if (isNewState) {
          // Removing the layout transition keeps the info text's appearance from running its own
          // layout animation alongside the fades below.
          binding.parentLayout.layoutTransition = null
          binding.orderInfoText.visibility = View.VISIBLE
          // Both the status text and the icon fade to alpha 0 over 500 ms after a 500 ms delay.
          // The new cancelled text and icon are applied only by the end actions, not here.
          binding.tvStatus.animate().alpha(0f).setDuration(500)
            .setListener(
              SimpleAnimatorListener(
                onAnimationEnd = OrderStatusAction(this, R.string.order_status_state_cancelled, 0)
              )
            )
            .setStartDelay(500)
          binding.imStatus.animate().alpha(0f).setDuration(500)
            .setListener(
              SimpleAnimatorListener(
                onAnimationEnd = OrderStatusAction(this, R.drawable.system_icon_order_status_cancelled, 1)
              )
            )
            .setStartDelay(500)
        } else {
          updateStatus(
            this, null, R.drawable.system_icon_order_status_cancelled,
            R.string.order_status_state_cancelled, 0, false, HIDE_BG or HEADLINE_1_STYLE_BOLD
          )
        }
      }
      // The text set here remains only if setupCancelOrRefundedViews below does not replace it; it
      // does replace it for payment states it handles. Charity orders hide the info text and skip
      // the timeline.
      12 -> {
        binding.orderInfoText.visibility =
          if (order.orderType == OrderType.CHARITY) View.GONE else View.VISIBLE
        binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
        binding.orderInfoText.setTextColor(ContextCompat.getColor(context, R.color.red_40))
        updateStatus(
          this, R.drawable.order_status_state_red_background, R.drawable.system_icon_order_status_cancelled,
          R.string.order_status_state_cancelled, 0, isNewState, HEADLINE_1_STYLE_BOLD
        )
        // setupCancelOrRefundedViews runs before setupProcessTimeline so the info text is final
        // before the timeline may hide the info button.
        if (order.orderType != OrderType.CHARITY) {
          setupCancelOrRefundedViews(order)
          setupProcessTimeline(order)
        }
      }
      // Both ordinals share the refunded look. The background is hidden through HIDE_BG even
      // though no background drawable is passed.
      7, 6 -> {
        binding.orderInfoText.visibility = View.VISIBLE
        binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
        updateStatus(
          this, null, R.drawable.system_icon_order_status_refund,
          R.string.order_status_state_refunded, R.color.neutral_70, isNewState, HIDE_BG
        )
        if (order.orderType != OrderType.CHARITY) {
          setupCancelOrRefundedViews(order)
          setupProcessTimeline(order)
        }
      }
      else -> {}
    }
  }

  // previousState is updated after setStatusAndIcon reads it.
  override fun bindOrder(order: Order) {
    // order is stored before anything else, so the section base class sees the current order while
    // the views are updated.
    this.order = order
    // The store logo is preferred; the item logo is used only when the store logo or its URL is
    // null.
    val imgPath = order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl
    AppUtils.loadImage(imgPath, binding.imLogo)
    binding.tvItemName.text = order.itemName
    setStatusAndIcon(order)
    previousState = order.state
    setupOnClickListeners(order)
    // Only active orders show an ID; every other state hides both ID views.
    if (order.state == OrderState.ACTIVE) {
      setupBigNumberId(order.orderId)
    } else {
      binding.tvOrderID.visibility = View.GONE
      binding.bigOrderId.visibility = View.GONE
    }
  }

  // The date is shown exactly as given, so callers pass text that is already formatted.
  fun showReceivedStep(
    @StringRes text: Int,
    date: String?
  ) {
    binding.receivedIcon.visibility = View.VISIBLE
    binding.tvReceivedTitle.visibility = View.VISIBLE
    binding.tvReceivedDate.visibility = View.VISIBLE
    binding.tvReceivedTitle.text = context.getText(text)
    binding.tvReceivedDate.text = date
  }

  // Takes a raw timestamp and formats it itself, unlike showReceivedStep.
  fun showProcessedStep(
    @StringRes text: Int,
    date: String?
  ) {
    binding.processedIcon.visibility = View.VISIBLE
    binding.tvProcessedTitle.visibility = View.VISIBLE
    binding.tvProcessedTitle.text = context.getText(text)
    binding.tvProcessedDate.visibility = View.VISIBLE
    binding.topLine.visibility = View.VISIBLE
    // With a null date the line and icon keep their current drawables, and tvProcessedDate keeps
    // its previous text.
    if (date != null) {
      binding.tvProcessedDate.text = TimeUtils.formatDate(date)
      binding.topLine.setImageDrawable(
        ContextCompat.getDrawable(
          context, R.drawable.gfx_green_vertical_line
        )
      )
      binding.processedIcon.setImageDrawable(
        ContextCompat.getDrawable(
          context, R.drawable.gfx_check_circle
        )
      )
    }
  }

  companion object {

    /**
     * Bit flags that can be combined with or. HIDE_BG or HEADLINE_1_STYLE_BOLD is 1 + 8 = 9, and
     * each bit is tested on its own.
     */
    private const val HIDE_BG: Int = 1 shl 0
    private const val HEADLINE_1_STYLE_BOLD: Int = 1 shl 3

    private fun updateStatus(
      view: OrderStatusView,
      @DrawableRes backgroundImage: Int?,
      @DrawableRes icon: Int,
      @StringRes text: Int,
      @ColorRes textColor: Int,
      isNewState: Boolean,
      flags: Int
    ) {
      // Once the bold flag is set, textColor holds a style resource rather than a colour resource.
      // The non-animated branch must then apply it as a text appearance, never through getColor.
      var textColor = textColor
      var backgroundImage: Int? = backgroundImage
      if (flags and HIDE_BG != 0) {
        backgroundImage = null
      }
      if (flags and HEADLINE_1_STYLE_BOLD != 0) {
        textColor = R.style.Body1_Bold_Black
      }
      val actualIcon = ContextCompat.getDrawable(view.context, icon)
      val actualTextString = view.context.getString(text)

      val binding = view.binding

      // On a state change, text and icon fade to alpha 0 over 500 ms. The new text, colour or
      // style, and icon are handed to the end runnables instead of being set directly.
      if (isNewState) {
        val tvAnimator =
          binding.tvStatus.animate().alpha(0f).setDuration(500)
        tvAnimator.setListener(
          SimpleAnimatorListener(
            onAnimationEnd = ActionRunnable(textColor, 1, view, actualTextString)
          )
        )
        val iconAnimator =
          binding.imStatus.animate().alpha(0f).setDuration(500)
        iconAnimator.setListener(
          SimpleAnimatorListener(
            onAnimationEnd = ImageLoadRunnable(view, 5, actualIcon)
          )
        )
        if (backgroundImage != null) {
          // Animates the background to its own current alpha, so its value stays the same while
          // the end listener still fires after 500 ms with the new background drawable.
          val backgroundAnimator =
            binding.orderStateBackground.animate().alpha(binding.orderStateBackground.alpha).setDuration(500)
          backgroundAnimator
            .setListener(
              SimpleAnimatorListener(
                onAnimationEnd = OrderStatusAction(view, backgroundImage, 2)
              )
            )
        }
      } else {
        // Sets colour or style before the text, then swaps icon and background at once. The
        // background is changed only when one is given and HIDE_BG is not set.
        if (flags and HEADLINE_1_STYLE_BOLD != 0) {
          ViewUtils.setTextAppearance(binding.tvStatus, textColor)
        } else {
          binding.tvStatus.setTextColor(ContextCompat.getColor(view.context, textColor))
        }
        if (backgroundImage != null) {
          val background = ContextCompat.getDrawable(view.context, backgroundImage)
          binding.orderStateBackground.background = background
        }
        binding.tvStatus.text = actualTextString
        binding.imStatus.setImageDrawable(actualIcon)
      }
    }

  }
}
