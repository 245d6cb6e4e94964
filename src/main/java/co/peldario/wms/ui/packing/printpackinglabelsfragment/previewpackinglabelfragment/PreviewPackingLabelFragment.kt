/*
 * Shows a label or document in a WebView, loading the view model's address with its headers, and
 * swaps the page for a Reload button when the main page fails. load and showReload work as a pair.
 * Each load first hides the Reload controls, and the WebViewClient callbacks show them again on
 * failure.
 */
package co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import co.peldario.wms.databinding.FragmentPreviewPackingLabelBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import dagger.hilt.android.AndroidEntryPoint

/** A box's label (or other document) as the server serves it; a failed load offers Reload. */
@AndroidEntryPoint
class PreviewPackingLabelFragment :
    BaseViewModelFragment<PreviewPackingLabelViewModel, FragmentPreviewPackingLabelBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentPreviewPackingLabelBinding.inflate(inflater, container, false))
        // No observers: this screen reads everything it needs directly from the view model's
        // properties.
        withViewModel<PreviewPackingLabelViewModel> {}
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(viewModel.screenTitle)
        handleBackButton { navigateUp() }
        viewBind.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only the main frame counts; a failing sub-resource of the page leaves the page
                // shown.
                if (request.isForMainFrame) showReload(true)
            }

            // Covers answers with an HTTP error status, such as a 404, which onReceivedError does
            // not report.
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (request.isForMainFrame) showReload(true)
            }
        }
        viewBind.btnReload.setOnClickListener { load() }
        load()
    }

    private fun load() {
        showReload(false)
        // headers is a getter on the view model, so each reload reads the session's current
        // authorization.
        viewBind.webView.loadUrl(viewModel.pdfUrl, viewModel.headers)
    }

    /**
     * Reload controls and page are mutually exclusive: true shows the controls and hides the
     * WebView, false the reverse.
     */
    private fun showReload(show: Boolean) {
        viewBind.lytReload.isVisible = show
        viewBind.btnReload.isVisible = show
        viewBind.webView.isVisible = !show
    }
}
