/*
 * Routes callbacks from views, animations, coroutine jobs, Compose scopes and navigation streams
 * through one function object. Its integer kind picks the behaviour, and its target holds the
 * object that behaviour acts on. invoke is the entry point: most kinds do their work inline, while
 * click, animation and completion kinds cast the argument and forward to onClick, onAnimation or
 * onCompletion, which branch on the same kind again. Kind and target are fixed at construction, so
 * each instance always takes the same path. Pairing kind with the right target type is a
 * precondition, since a mismatch fails with ClassCastException at the first cast.
 */
package app.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.h4_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.TrackingOrigin
import app.animation.CustomInterpolator
import app.attachments.AttachmentRequest
import base.BaseActivity
import app.ui.update.Margins
import app.cache.DiskCache
import app.camera.BooleanCallback
import app.checkout.ui.ImageLoadRunnable
import app.compose.ComposeLambdaFactory
import app.coroutines.CoroutineUtils
import app.coroutines.dispatch.MainDispatcher
import app.databinding.ItemBottomBarBinding
import app.databinding.ItemViewBinding
import app.databinding.MotionLayoutBinding
import app.discover.item.FavoriteItemHolder
import app.discover.item.FavoriteToggleRequest
import app.discover.item.FavoritesFragment
import app.entries.EntryProvider
import app.enums.EnumEntriesFactory
import app.extras.ContentEntry
import app.extras.ContentState
import app.extras.DefaultTargets
import app.extras.ExtrasOwner
import app.font.FontRequest
import app.font.FontResolver
import app.graphics.GraphicsLayerScope
import app.handlers.EntryHandler
import app.item.modules.SoldOutRunnable
import app.jobs.DeferredHolder
import app.layout.GraphicsState
import app.lazylist.ComposableBlock
import app.lazylist.LazyListScope
import app.list.EntryType
import app.list.ItemListEntry
import app.location.LocationRequest2
import app.location.picker.LocationPickerAction
import locationpicker.LocationPickerFragment2
import app.logging.AnalyticsLogger
import app.map.MapAdapter
import app.map.google.GoogleMapAdapter
import app.mepage.MePageFragment
import app.navigation.NavigationEvent
import app.navigation.host.NavigationFragment
import app.popup.ErrorState
import app.popup.PopupContentView
import app.routing.ContentNavigator
import app.runnables.DelayedAction
import app.screen.ObservableValue
import app.screen.ScreenEvent
import app.screen.fragment.ScreenFragment
import app.settings.AppSettings2
import app.support.Casts
import app.ui.dispatch.LambdaDispatcher
import app.util.AppUtils
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 so an instance can be passed wherever a one-argument Kotlin function
 * is expected; target is untyped and each branch casts it with as, so a wrong type surfaces as
 * ClassCastException rather than being skipped.
 */
class ActionDispatcher(val kind: Int, val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reached from invoke for kinds 10, 11, 17, 18, 22, 25 and 27, acting on the captured target.
     * Kind 27 has no branch of its own here and lands in the else branch, as would any other kind
     * routed here.
     */
    fun onClick(view: View) {
        when (kind) {
            10 -> {
                val target = target as ServerMessageActivity
                val openUrl = target.serverMessageUrl
                // serverMessageUrl may be null; the URL is passed to the settings call under the
                // key lastSeenServerMessageUrl only when present.
                if (openUrl != null) {
                    val appSettings = AppSettings2.appsettings
                    org.bouncycastle.pqc.crypto.xmss.a_2.x(appSettings, "lastSeenServerMessageUrl", openUrl)
                }

                // Update messages send the user to the store listing; any other message only calls
                // d() on the activity's back-press dispatcher.
                if (target.isUpdateMessage) {
                    try {
                        // The market: scheme is tried first; startActivity throws
                        // ActivityNotFoundException when no installed app handles it, which
                        // switches to the web listing below.
                        val intent =
                            Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.app.tgtg"))
                        target.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        val inte = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=com.app.tgtg")
                        )
                        target.startActivity(inte)
                    }
                } else {
                    target.onBackPressedDispatcher.d()
                }
            }
            // Charity documents screen: the click goes to the activity's back-press dispatcher,
            // the same call as the non-update server-message path.
            11 -> (target as CharityDocumentsActivity).onBackPressedDispatcher.d()
            17 -> {
                // Attachment opening proceeds only when the item, its information and the
                // attachment URL are all non-null; otherwise the click does nothing.
                val viewModel = (target as ItemViewActivity).viewModel
                val information = (viewModel.item.d() as Item?)?.information
                if (information != null) {
                    val url = information.additionalItemProperties?.attachmentUrl
                    if (url != null) {
                        viewModel.mutableIsLoading.l(true)
                        // The AttachmentRequest block is launched in viewModelScope on
                        // MainDispatcher.background, so it is tied to the view model's lifetime;
                        // the mutableIsLoading call just above runs before the launch.
                        CoroutineUtils.launch(
                            viewModel.viewModelScope, MainDispatcher.background, null, AttachmentRequest(
                                viewModel, url, null
                            ), 2
                        )
                    }
                }
            }
            18 -> {
                val target = target as ItemAddressModuleView
                val activity = target.context as Activity
                val item = target.item
                // The !! means a view whose item was never set throws NullPointerException here
                // instead of opening a store.
                val store = item!!.store
                // Opens the store page from the item's store, then the slide-in and slide-out pair
                // is set on the same activity.
                ContentNavigator.openStore(activity, null, store, null, null, null, 58)
                (target.context as Activity).overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            // Kind 22 only dismisses the captured PopupWindow.
            22 -> (target as PopupWindow).dismiss()
            25 -> {
                val target = target as FavoriteItemHolder
                val item = target.item
                // The favourite flag is flipped on the model first, so the icon, the fragment
                // update and the request below all see the new value; an item at false becomes
                // true and the icon is set to true.
                item.favorite = !item.favorite

                val icon: FavoriteIconView = target.binding.favIcon
                val favorite = target.item.favorite
                icon.setFavorite(favorite, true, false)

                // The holder's listener must be a FavoritesFragment; the list is updated before
                // the FavoriteToggleRequest is launched on the fragment's view model scope.
                val fragment = target.listener as FavoritesFragment
                fragment.updateFavorite(target.item)
                val viewModel = fragment.viewModel
                CoroutineUtils.launch(
                    viewModel.viewModelScope, null, null,
                    FavoriteToggleRequest(viewModel, target.item, null), 3
                )
            }
            else -> {
                // Default branch: reached for kind 27 and any other kind not matched above, and
                // expects a UserReferralCardView target.
                val target = target as UserReferralCardView
                target.getEventTrackingManager().trackEvent(
                    AnalyticsEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsKey.SOURCE,
                    TrackingOrigin.DISCOVER
                )
                // The card's context is passed through g_2.b and the result must be a
                // BaseActivity; the invite screen opens with openedFrom set to Discover, in step
                // with the DISCOVER origin of the event just tracked.
                val activity = dagger.hilt.android.internal.managers.g_2.b(target.context) as BaseActivity
                val intent = Intent(activity, InviteFriendsActivity::class.java)
                intent.putExtra("openedFrom", "Discover")
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }

    /**
     * Reached from invoke for kinds 20 and 28; both branches act on the captured target only.
     */
    fun onAnimation(animation: Animation) {
        when (kind) {
            20 -> {
                // The g field of the h4_2 target must hold an AppCompatImageView, which receives
                // the new animation.
                val imageView = (target as h4_2).g as AppCompatImageView
                // Although named as a translation, this is a scale: width goes from 90% to 100%
                // and height from 120% to 100%. It pivots at half the width and 80% down the
                // height, so the view settles from tall and narrow with its lower part nearly
                // fixed.
                val translateAnim = ScaleAnimation(
                    0.9f, 1f,
                    1.2f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f
                )
                // Runs for 1000 ms with CustomInterpolator; fillAfter keeps the final 1:1 scale
                // once it ends instead of snapping back.
                translateAnim.duration = 1000
                val interpolator = CustomInterpolator()
                translateAnim.interpolator = interpolator
                translateAnim.fillAfter = true
                imageView.startAnimation(translateAnim)
            }
            else -> {
                // Kind 28 and other unmatched kinds: the bottom navigation shadow and then its
                // layout are made visible.
                val target = target as MotionLayoutBinding
                val shadow = target.bottomNavShadowMnu
                shadow.visibility = View.VISIBLE
                val navLayout = target.bottomNavLayoutMnu
                navLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reached from invoke for kinds 4, 7 and 21; in every branch a null e takes the success path.
     */
    fun onCompletion(e: Throwable?) {
        when (kind) {
            4 -> {
                // A failure is posted to the view's state as ErrorState; a null throwable posts
                // nothing.
                if (e != null) {
                    (target as PopupContentView).state.post(ErrorState(e))
                }

                // The file path is removed from activeFiles on success and failure alike, inside
                // synchronized on the shared PopupContentView.lock so the removal cannot
                // interleave with other code holding that lock.
                val lock = PopupContentView.lock
                val target = target as PopupContentView
                synchronized(lock) {
                    PopupContentView.activeFiles.remove(target.getFile().absolutePath)
                }
            }
            7 -> {
                // Bridges the outcome into holder.future. Success requires the future to be done
                // already, or require throws IllegalArgumentException. Cancellation cancels it
                // with interruption allowed, and any other failure completes it exceptionally.
                val holder = target as DeferredHolder
                if (e == null) {
                    require(holder.future.isDone)
                } else if (e is CancellationException) {
                    holder.future.cancel(true)
                } else {
                    val future = holder.future
                    // A wrapping exception is unwrapped one level: a failure whose cause is an
                    // IOException sets the IOException, while a throwable with no cause is set as
                    // is.
                    future.setException(e.cause ?: e)
                }
            }
            else -> {
                // Kind 21 and other unmatched kinds: a failure is logged, recorded under the
                // APPSTART tag and ends with false emitted on the splash loading state; success
                // does nothing here.
                if (e != null) {
                    AppUtils.logException(null, e)
                    val logger = AnalyticsLogger.instance
                    logger.tag("APPSTART")
                    logger.debug(e)
                    ((target as SplashViewModel).loadingState.value as ObservableValue<Boolean>).emit(false)
                }
            }
        }
    }

    /**
     * Single entry point. It returns Unit for side-effect kinds, a Boolean for kinds 5 and 26, the
     * value of the resolver's result for kind 1 and an EntryHandler for kind 6. Any kind not
     * listed, such as 29, ends in the else branch.
     */
    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                // Applies the captured spec's value to the receiver through
                // SemanticsSetters.setProperty.
                SemanticsSetters.setProperty(data as SemanticsReceiver, (target as SemanticsSpec).value)
                Unit
            }
            1 -> {
                // Builds a copy of the request with the first argument null while keeping weight,
                // style, synthesis and cache key, and returns the value of resolving that copy.
                val request = data as FontRequest
                val resolver = target as FontResolver
                val weight = request.fontWeight
                val style = request.fontStyle
                val synthesis = request.fontSynthesis
                val cacheKey = request.cacheKey
                resolver.resolve(FontRequest(null, weight, style, synthesis, cacheKey)).value
            }
            2 -> {
                Casts.check(data)
                throw NullPointerException("setting")
            }
            3 -> {
                // NaN marks an unset field in GraphicsState: each property is written to the scope
                // only when set, so unset ones keep whatever the scope already had.
                val scope = data as GraphicsLayerScope
                val target = target as GraphicsState
                // The origin is written when at least one coordinate is set, and a missing one
                // defaults to 0.5, the centre. For example, originX NaN and originY 0.25 give x
                // 0.5 (bits 0x3F000000) and y 0.25 (bits 0x3E800000), packed as
                // 0x3F0000003E800000. Masking y with 0xffffffff stops a negative y's sign
                // extension from overwriting x.
                if (!target.originX.isNaN() || !target.originY.isNaN()) {
                    val originX = if (target.originX.isNaN()) 0.5f else target.originX
                    val originY = if (!target.originY.isNaN()) target.originY else 0.5f
                    // both fractions packed into one long, x in the high 32 bits
                    scope.transformOrigin =
                        (originY.toBits().toLong() and 0xffffffffL) or (originX.toBits().toLong() shl 32)
                }
                if (!target.rotationX.isNaN()) {
                    scope.rotationX = target.rotationX
                }
                if (!target.rotationY.isNaN()) {
                    scope.rotationY = target.rotationY
                }
                if (!target.rotationZ.isNaN()) {
                    scope.rotationZ = target.rotationZ
                }
                if (!target.translationX.isNaN()) {
                    scope.translationX = target.translationX
                }
                if (!target.translationY.isNaN()) {
                    scope.translationY = target.translationY
                }
                if (!target.shadowElevation.isNaN()) {
                    scope.shadowElevation = target.shadowElevation
                }
                // Scale follows the same pattern with 1.0 as default: scaleX 2 and scaleY NaN set
                // 2 and 1, while both NaN leave the scope's scale untouched.
                if (!target.scaleX.isNaN() || !target.scaleY.isNaN()) {
                    scope.scaleX = if (target.scaleX.isNaN()) 1.0f else target.scaleX
                    scope.scaleY = if (!target.scaleY.isNaN()) target.scaleY else 1.0f
                }
                // Alpha, like the rotations, translations and elevation above, has no default and
                // is copied only when set.
                if (!target.alpha.isNaN()) {
                    scope.alpha = target.alpha
                }
                Unit
            }
            // Kinds 4, 7 and 21 forward the optional throwable to onCompletion, which does the
            // work.
            4 -> {
                onCompletion(data as Throwable?)
                Unit
            }
            5 -> {
                // Returns true when id is absent from every list of argument names: fragment
                // arguments, the names gathered from each query argument entry, and path
                // arguments. If one query entry lists the id "page", the result is false; an id
                // found nowhere gives true.
                val id = data as String
                val target = target as ContentState
                val beginSessionEntries = target.pathArguments
                val beginEntries = (target.queryArguments.value as Map<*, *>).values
                val mutableEntries = ArrayList<Any?>()
                // Each query entry contributes its argumentNames list, flattened into one list;
                // concatenation order has no effect because only membership is tested.
                for (i in beginEntries as Iterable<ContentEntry>) mutableEntries.addAll(i.argumentNames)
                val combinedEntries = mutableEntries + beginSessionEntries
                val endEntries = target.fragmentArguments.value as List<*>
                val entries = endEntries + combinedEntries
                !entries.contains(id)
            }
            6 -> {
                val entry = data as ExtrasOwner
                val target = target as EntryProvider
                // Returns a new EntryHandler built from the provider and the entry, so the caller
                // receives the handler as the function's result rather than Unit.
                EntryHandler(target, 1, entry)
            }
            7 -> {
                onCompletion(data as Throwable?)
                Unit
            }
            8 -> {
                (target as DiskCache).hasWriteErrors = true
                Unit
            }
            9 -> {
                Casts.check(data)
                throw NullPointerException("\$dstr\$eventType\$eventProperties\$userProperties")
            }
            // Click kinds 10, 11, 17, 18, 22, 25 and 27 cast the argument to View and forward to
            // onClick.
            10 -> {
                onClick(data as View)
                Unit
            }
            11 -> {
                onClick(data as View)
                Unit
            }
            12 -> {
                // The number goes to the Int overload of Toast.makeText, which treats it as a
                // string resource id, not as text.
                val message = (data as Number).toInt()
                val target = target as DeepLinkActivity
                Toast.makeText(target, message, Toast.LENGTH_LONG).show()
                // After the toast the login screen starts with FIRST_RUN false and the deep-link
                // and widget extras explicitly null, and finish removes the deep-link activity so
                // back does not return to it.
                val intent = Intent(target, LoginActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                intent.putExtra("FROM_DEEP_LINK", null as Serializable?)
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                target.startActivity(intent)
                target.finish()
                Unit
            }
            13 -> {
                // Events are tested in order; the four selection events all navigate to their
                // destinationId with no arguments, and an event matching none of the cases does
                // nothing.
                val event = data as NavigationEvent
                val fragment = target as NavigationFragment
                if (event is NavigationEvent.ItemSelected) {
                    fragment.findNavController().navigate(event.destinationId, null)
                } else if (event is NavigationEvent.TabSelected) {
                    fragment.findNavController().navigate(event.destinationId, null)
                } else if (event is NavigationEvent.DetailSelected) {
                    fragment.findNavController().navigate(event.destinationId, null)
                } else if (event is NavigationEvent.OtherSelected) {
                    fragment.findNavController().navigate(event.destinationId, null)
                } else if (event is NavigationEvent.ContactUs) {
                    val entryData = event.entryData
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", entryData)
                    // Contact-us and order-list screens are started for a result with request code
                    // 1000, while the legal screen uses 2, so result handling can tell them apart
                    // only by these numbers.
                    activity.startActivityForResult(intent, 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event is NavigationEvent.Link) {
                    val link = event.url
                    val title = event.title
                    val activity = fragment.requireActivity()
                    // Link events open through ContentNavigator with the event's title and
                    // options, while plain Url events go straight to an ACTION_VIEW intent.
                    ContentNavigator.openLink(activity, link, title, event.options, false, 48)
                } else if (event is NavigationEvent.Url) {
                    val url = event.url
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } else if (event == NavigationEvent.NavigationTarget.ORDER_LIST) {
                    val activity = fragment.requireActivity()
                    activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event == NavigationEvent.NavigationTarget.LEGAL) {
                    val activity = fragment.requireActivity()
                    activity.startActivityForResult(Intent(activity, LegalActivity::class.java), 2)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else if (event == NavigationEvent.NavigationTarget.TAB_THREE) {
                    // The three tab targets pass tab numbers 3, 2 and 1 to openTab, each with a
                    // different pair of boolean flags.
                    NavigationFragment.openTab(fragment, false, false, 3)
                } else if (event == NavigationEvent.NavigationTarget.TAB_TWO) {
                    NavigationFragment.openTab(fragment, true, false, 2)
                } else if (event == NavigationEvent.NavigationTarget.TAB_ONE) {
                    NavigationFragment.openTab(fragment, false, true, 1)
                }
                Unit
            }
            14 -> {
                val scope = data as LazyListScope
                val target = target as HelpCenterViewModel
                // The same topics list supplies both the item count and the content block, so the
                // indices handed to the block stay within that list while it is unchanged.
                val entries = target.topics
                scope.items(
                    entries.size,
                    null,
                    LambdaDispatcher(DefaultTargets.helpCenter, 13, entries),
                    ComposeLambdaFactory.create(ComposableBlock(entries, 2, target), true, -632812321)
                )
                Unit
            }
            15 -> {
                val margins = data as Margins
                val target = target as ItemBottomBarBinding
                // The bar height becomes 65 passed through dpToPx plus the bar inset;
                // requestLayout is needed because editing layoutParams in place does not remeasure
                // the view by itself.
                target.bottomBar.layoutParams.height = AppUtils.dpToPx(65) + margins.barInset
                target.bottomBar.requestLayout()
                // The content's bottom margin is set to the content inset, and the cast requires
                // the content's layout params to be MarginLayoutParams.
                val layoutParams = target.content.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margins.contentInset
                Unit
            }
            16 -> {
                // The Boolean is passed as the favourite state to both icons' setFavorite, in the
                // same position as at the favourite toggle in onClick.
                val shouldAnimate = data as Boolean
                val target = target as ItemViewBinding
                val view: View = target.soldOutView
                // The sold-out module's icon is updated only while that view is visible. Its
                // follow-up runnable is posted on the main looper 2000 ms later when the value is
                // true, and with no delay otherwise.
                if (view.visibility == View.VISIBLE) {
                    val view2: SoldOutStateModuleView = target.soldOutView
                    val favoriteIcon: FavoriteIconView = view2.binding.ibSoldOutFavorite
                    favoriteIcon.setFavorite(shouldAnimate, true, false)

                    Handler(Looper.getMainLooper()).postDelayed(
                        SoldOutRunnable(view2, shouldAnimate, 0),
                        if (shouldAnimate) 2000L else 0L
                    )
                }
                // The main favourite icon is always updated, with true as the third argument where
                // the sold-out icon got false.
                target.favoriteIcon.setFavorite(shouldAnimate, true, true)
                Unit
            }
            17 -> {
                onClick(data as View)
                Unit
            }
            18 -> {
                onClick(data as View)
                Unit
            }
            19 -> {
                // Map-ready path: stores and attaches the adapter, sends one initial location
                // request, adjusts marker and buttons, starts the map, marks it ready and
                // schedules a follow-up after 500 ms.
                val adapter = data as MapAdapter
                val target = target as LocationPickerFragment2
                target.mapAdapter = adapter
                val context = target.context
                (target.mapAdapter as GoogleMapAdapter).attach(context)
                val fragment = target.viewFragment
                val viewModel = fragment.viewModel
                val updateCallback = BooleanCallback(1, fragment)
                // The saved location type picks the request. A coordinate pair with either value
                // exactly 0.0 counts as unset, so latitude 0.0 with longitude 12.5 falls back to a
                // bounds request built from the current user with the view model's offset and
                // limit.
                val isCurrentLocation = AppSettings2.getLocationType() == "Your location"
                val repository = viewModel.repository
                if (isCurrentLocation) {
                    if (AppSettings2.getLatitude() != 0.0 && AppSettings2.getLongitude() != 0.0) {
                        val info = LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())
                        // Saved coordinates go out as a LatLngInfo request; the bounds fallback
                        // below carries no coordinates.
                        updateCallback.accept(LocationRequest2(info, null, null, null, 14))
                    } else {
                        val option = repository.currentUser().parseUserBounds()
                        updateCallback.accept(
                            LocationRequest2(null, option, viewModel.offset, viewModel.limit, 1)
                        )
                    }
                    // Only for the current-location type: if the location client is enabled, a
                    // LocationPickerAction is launched in a scope created on the background
                    // dispatcher, with a runnable given the same updateCallback.
                    val callbackInit = ImageLoadRunnable(viewModel, 3, updateCallback)
                    val locationClient = viewModel.locationProvider.getClient()
                    if (locationClient.isEnabled()) {
                        CoroutineUtils.launch(
                            EnumEntriesFactory.createScope(MainDispatcher.background), null, null,
                            LocationPickerAction(locationClient, true, callbackInit, null, null), 3
                        )
                    }
                } else if (AppSettings2.getLocationType() == "Selected location") {
                    // A selected location uses the saved coordinates with no zero check, so a
                    // saved 0.0 pair is still sent as a point.
                    val info = LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())
                    updateCallback.accept(LocationRequest2(info, null, null, null, 14))
                } else if (AppSettings2.getLatitude() != 0.0 && AppSettings2.getLongitude() != 0.0) {
                    val info = LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())
                    updateCallback.accept(LocationRequest2(info, null, null, null, 14))
                } else {
                    val option = repository.currentUser().parseUserBounds()
                    updateCallback.accept(
                        LocationRequest2(null, option, viewModel.offset, viewModel.limit, 1)
                    )
                }
                // Without location permission the marker and its shadow are hidden but keep their
                // space, since INVISIBLE rather than GONE is used.
                if (!fragment.viewModel.hasLocationPermission()) {
                    val binding = fragment.view.binding
                    (binding.markerIcon as ImageView).visibility = View.INVISIBLE
                    (binding.markerShadow as ImageView).visibility = View.INVISIBLE
                }
                // The use-marked-location button is shown with the apply-changes text only after
                // the first setup and with permission; otherwise the buttons are disabled.
                if (!fragment.isFirstSetup && fragment.viewModel.hasLocationPermission()) {
                    fragment.view.showUseMarkedLocationButton()
                    fragment.view.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
                } else {
                    fragment.view.setButtonsEnabled(false)
                }
                (target.mapAdapter as GoogleMapAdapter).start()
                target.isMapReady = true
                Handler().postDelayed(DelayedAction(target, 19, adapter), 500L)
                Unit
            }
            20 -> {
                onAnimation(data as Animation)
                Unit
            }
            21 -> {
                onCompletion(data as Throwable?)
                Unit
            }
            22 -> {
                onClick(data as View)
                Unit
            }
            23 -> {
                val screenEvent = data as ScreenEvent
                // Only Launch events act, and other screen events have no effect. After the intent
                // built from the activity starts, the slide pair is applied, and when
                // finishCurrent is set the activity is passed to a_2.a.
                if (screenEvent is ScreenEvent.Launch) {
                    val target = target as ScreenFragment
                    val intent = screenEvent.createIntent(target.requireActivity())
                    target.startActivity(intent)
                    target.requireActivity()
                        .overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    if (screenEvent.finishCurrent) {
                        androidx.core.app.a_2.a(target.requireActivity())
                    }
                }
                Unit
            }
            24 -> {
                val value = data as Boolean
                (target as kotlin.jvm.internal.a0_2).b = value
                Unit
            }
            25 -> {
                onClick(data as View)
                Unit
            }
            26 -> {
                // Matches only base-item entries whose item id equals the captured item's id; any
                // other entry type gives false without touching the target.
                val entry = data as ItemListEntry
                var matches = false
                if (entry.type == EntryType.BASE_ITEM) {
                    val itemId: String? = (entry.value as Item?)?.information?.itemId
                    // A base-item entry with a null value yields a null id, which equals the
                    // target's id only if that is null as well.
                    if (itemId == (target as Item).information.itemId) {
                        matches = true
                    }
                }
                matches
            }
            27 -> {
                onClick(data as View)
                Unit
            }
            28 -> {
                onAnimation(data as Animation)
                Unit
            }
            else -> {
                // A null response is ignored and a non-null one is handed to the MePage fragment.
                val response = data as UserImpactResponse?
                if (response != null) {
                    (target as MePageFragment).setImpact2(response)
                }
                Unit
            }
        }
    }
}
