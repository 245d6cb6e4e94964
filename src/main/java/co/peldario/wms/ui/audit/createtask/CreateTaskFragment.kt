/*
 * Screen that creates a counting task. Its view model holds the scanned location and the optional
 * product. The two buttons call createTask with or without assignment, and a true taskCreated
 * event confirms the task and leaves the screen.
 */
package co.peldario.wms.ui.audit.createtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.peldario.wms.R
import co.peldario.wms.databinding.ActivityCreateTaskBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint

/** Create counting task: the scanned location (and product), as the user's own task or an open one. */
@AndroidEntryPoint
class CreateTaskFragment : BaseViewModelFragment<CreateTaskFragmentViewModel, ActivityCreateTaskBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(ActivityCreateTaskBinding.inflate(inflater, container, false))
        withViewModel<CreateTaskFragmentViewModel> {
            // Only a true event acts: the confirmation is shown and the screen closes.
            observeEvent(taskCreated) {
                if (it) {
                    showMessage(R.string.counting_task_created)
                    navigateUp()
                }
            }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.userName, R.string.label_create_task)
        handleBackButton { navigateUp() }
        // With a product the title reads the location code, a middle dot and the product name,
        // e.g. A-01 · Bolts; without one it is the code alone.
        viewBind.lblTitle.text = viewModel.product?.let { "${viewModel.location.code} · ${it.name}" } ?: viewModel.location.code
        viewBind.createAssignedTask.setOnClickListener { viewModel.createTask(assigned = true) }
        viewBind.createOpenTask.setOnClickListener { viewModel.createTask(assigned = false) }
    }
}
