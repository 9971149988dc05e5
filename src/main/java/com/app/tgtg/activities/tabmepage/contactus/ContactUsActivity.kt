/*
 * Drives the contact form. onCreate wires each button, the username field and each of the view
 * model's LiveData streams to a ContactUsClickHandler built with an action id. The view model
 * holds the selected order, the current topic and reason selection, the username and the
 * attachment list, which this activity mirrors into the views. Option lists open in a dialog, and
 * spinnerType records which selection a pick fills in. submitRequest and handleSupportResponse are
 * static entry points for sending the form and closing it.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contactus.ActivityResultHandler
import app.contactus.AttachmentHost
import app.contactus.ContactUsAdapter
import app.contactus.ContactUsClickHandler
import app.contactus.ContactUsReason
import app.contactus.ContactUsResultDialog
import app.contactus.ContactUsState
import app.contactus.ContactUsTask
import app.contactus.ContactUsTopic
import app.contactus.SpinnerType
import app.databinding.ContactUsBinding
import base.BaseActivity
import bb.ContactEntryData
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import selection.TextOption

/**
 * The contact form: pick the order, the topic and the reason, write a message, attach up to two
 * images and send it to support. The extra "entryData" ([ContactEntryData]) may bring the order and the reason (its topic).
 * Clicks and the view model's streams go to [ContactUsClickHandler] (ids as it names them).
 */
class ContactUsActivity : BaseActivity(), AttachmentHost {
    lateinit var binding: ContactUsBinding
    val vm: ContactUsViewModel by viewModels()
    var mCurrentPhotoPath: Uri? = null
    /**
     * Set to a plain dialog in onCreate and replaced by each opened spinner, so cancel always acts
     * on the latest one.
     */
    lateinit var dialog: Dialog
    val resultDialog = ContactUsResultDialog(this)
    /**
     * Which selection the next option pick fills in; openSpinner sets it and onOptionSelected
     * reads it.
     */
    private var spinnerType = SpinnerType.ORDER
    private lateinit var imagePicker: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = Dialog(this)
        // The launcher is registered in onCreate because Activity Result launchers must be
        // registered before the activity starts. Picked images go to ActivityResultHandler with id
        // 1.
        imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
        // A missing extra gives null and leaves the form without a preset order or topic.
        val entryData = intent.getSerializableExtra("entryData") as ContactEntryData?
        entryData?.order?.let { vm.selectedOrder = it }
        // The reason the form is opened for is the topic of the same name.
        entryData?.reason?.let { vm.currentSelection()?.subTopic = ContactUsTopic.valueOf(it.name) }

        // Each click builds a new handler for its action id and invokes it with the clicked view.
        binding.tvOrder.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.OPEN_ORDER)(it) }
        binding.tvTopic.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.OPEN_TOPIC)(it) }
        binding.tvReason.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.OPEN_REASON)(it) }
        binding.btnCamera.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.TAKE_CAMERA_IMG)(it) }
        binding.btnSubmit.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.SUBMIT_REQUEST)(it) }
        binding.btnCancel.setOnClickListener { ContactUsClickHandler(this, ContactUsClickHandler.CANCEL)(it) }
        // OK re-shows the form through ContactUsTask's refresh.
        binding.btnOk.setOnClickListener { ContactUsTask(this, ContactUsTask.REFRESH_CONTENT).run() }
        // Each text change reaches the handler with the field's new Editable.
        binding.etUsername.doAfterTextChanged { ContactUsClickHandler(this, ContactUsClickHandler.USERNAME_TEXT_CHANGED)(it) }

        // The streams are observed before loadOrders runs, so its results reach the handlers.
        observe(vm.sending, ContactUsClickHandler.ATTACHMENT_STATE_CHANGED)
        observe(vm.error, ContactUsClickHandler.ERROR_CALLBACK)
        observe(vm.state, ContactUsClickHandler.CONTACT_US_STATE_CHANGED)
        observe(vm.contentCompleted, ContactUsClickHandler.CONTENT_STATE_COMPLETED)
        observe(vm.wrongTopic, ContactUsClickHandler.WRONG_TOPIC_TYPE_REDIRECT)
        observe(vm.supportResponse, ContactUsClickHandler.MESSAGE_ALREADY_SENT)
        vm.loadOrders()
    }

    /**
     * One handler is built per stream and reused for every value; observation follows the
     * activity's lifecycle.
     */
    private fun <T> observe(data: androidx.lifecycle.LiveData<T>, id: Int) {
        val handler = ContactUsClickHandler(this, id)
        data.observe(this, Observer { handler(it) })
    }

    /** Shows the form's choices as they stand; the helper box goes back to the form's own text. */
    fun refreshContent() {
        // Title, description and visibility are reset before the selection check, so they are
        // restored even when there is no current selection.
        binding.tvToolbarTitle.setText(R.string.contact_us_title)
        binding.tvDescription.setText(R.string.contact_us_description)
        binding.btnOk.visibility = View.GONE
        binding.formLayout.visibility = View.VISIBLE
        val selection = vm.currentSelection() ?: return
        // Shows the order's store name and branch, else its item name, else the order prompt when
        // no order is picked.
        binding.tvOrder.text = vm.selectedOrder?.let { it.storeNameAndBranch ?: it.itemName }
            ?: getString(R.string.contact_us_order_spinner_title)
        // NONE means nothing picked yet, so the prompt shows instead of the option's label; the
        // same holds for the reason below.
        binding.tvTopic.setText(if (selection.subTopic == ContactUsTopic.NONE) R.string.contact_us_topic_spinner_title else selection.subTopic.get())
        binding.tvReason.setText(if (selection.reason == ContactUsReason.NONE) R.string.contact_us_reason_spinner_title else selection.reason.get())
    }

    fun updateContent(state: ContactUsState) {
        // Only the FORM state shows the form; every other state hides it.
        binding.formLayout.visibility = if (state == ContactUsState.FORM) View.VISIBLE else View.GONE
    }

    fun updateUsername(name: String) {
        vm.username = name
    }

    fun openSpinner(titleRes: Int, type: SpinnerType) {
        // Each call inflates a new option list and replaces the dialog, so the selection callbacks
        // cancel the most recent dialog.
        spinnerType = type
        val view = layoutInflater.inflate(R.layout.contact_us_spinner, null)
        view.findViewById<TextView>(R.id.tvSpinnerTitle).setText(titleRes)
        val list = view.findViewById<RecyclerView>(R.id.rvOptions)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = when (type) {
            SpinnerType.ORDER -> ContactUsAdapter(this, this, vm.orders.toTypedArray())
            // Needs a current selection; the offered options are the sub-topics of its topic.
            SpinnerType.TOPIC -> ContactUsAdapter(this, this as android.content.Context, vm.currentSelection()!!.topic.subTopics.toTypedArray<TextOption>())
            // Every reason is offered, whatever the chosen topic.
            SpinnerType.REASON -> ContactUsAdapter(this, this as android.content.Context, ContactUsReason.entries.toTypedArray<TextOption>())
        }
        dialog = Dialog(this).apply { setContentView(view); show() }
    }

    fun onOrderSelected(order: Order) {
        vm.selectedOrder = order
        dialog.cancel()
        refreshContent()
    }

    fun onOptionSelected(option: TextOption) {
        val selection = vm.currentSelection() ?: return
        // The cast follows spinnerType: a REASON pick must be a ContactUsReason and any other pick
        // a ContactUsTopic, or a ClassCastException is thrown.
        if (spinnerType == SpinnerType.REASON) selection.reason = option as ContactUsReason
        else selection.subTopic = option as ContactUsTopic
        dialog.cancel()
        refreshContent()
    }

    fun setSelectionTextStyle(view: TextView, noSelection: Boolean) {
        // Half opacity marks a field that has no choice yet.
        view.alpha = if (noSelection) 0.5f else 1f
    }

    /** Picks an image to attach (the picked image comes back to [ActivityResultHandler]). */
    fun takeCameraImage() {
        mCurrentPhotoPath = null
        imagePicker.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    /** An attached image's chip was clicked: the image is no longer sent. */
    override fun removeAttachment(view: View) {
        // The chip's position in chipsLayout is taken as its index in vm.attachments; an index
        // outside the list removes only the chip.
        val index = binding.chipsLayout.indexOfChild(view)
        if (index in vm.attachments.indices) vm.attachments.removeAt(index)
        binding.chipsLayout.removeView(view)
        // The camera button comes back once fewer than two images are attached; removing one of
        // two leaves 1, which is below 2.
        showCameraButton(vm.attachments.size < 2)
    }

    fun showCameraButton(show: Boolean) {
        binding.btnCamera.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    fun showOrHideSubmitButton(show: Boolean) {
        binding.btnSubmit.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setToolBarTvTitle(res: Int) = binding.tvToolbarTitle.setText(res)

    fun setTvDescription(res: Int) = binding.tvDescription.setText(res)

    fun showOkButton() {
        // Hides the form, so only the OK button is left to press.
        binding.formLayout.visibility = View.GONE
        binding.btnOk.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Sends the form. Without an order and a topic the helper box asks for them; a topic the app
         * handles itself gets the wrong-topic popup unless [topicChecked].
         */
        @JvmStatic
        fun submitRequest(activity: ContactUsActivity, topicChecked: Boolean) {
            val vm = activity.vm
            // An incomplete form never reaches the server; ContactUsTask runs with id 2 instead.
            if (!vm.isComplete()) {
                ContactUsTask(activity, 2).run()
                return
            }
            // With topicChecked true the wrong-topic check is skipped, so such a call sends
            // whatever topic is chosen.
            val wrongTopic = if (topicChecked) null else vm.wrongTopicType()
            if (wrongTopic != null) {
                // Setting the value notifies the WRONG_TOPIC_TYPE_REDIRECT handler observed in
                // onCreate, and nothing is sent.
                vm.wrongTopic.value = wrongTopic
                return
            }
            // The message text is read from the field at send time.
            vm.submit(activity.binding.etMessage.text.toString())
        }

        /** A sent request: the form closes with result 1001 (the home screen then says the message was sent). */
        @JvmStatic
        fun handleSupportResponse(activity: ContactUsActivity, response: ConsumerSupportResponse) {
            activity.hideProgressBar()
            // The SENT state is set before finish, while the activity is still alive to observe
            // it.
            activity.vm.state.value = ContactUsState.SENT
            activity.setResult(1001)
            activity.finish()
        }
    }
}
