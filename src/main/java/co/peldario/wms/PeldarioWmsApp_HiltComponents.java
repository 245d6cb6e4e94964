/*
 * Declares the app's dependency-injection graph as Dagger components nested in one holder class,
 * one for each Android lifetime: application, retained activity, activity, view model, fragment,
 * view, view inside a fragment, and service. The small modules at the end join each child
 * component to its parent by naming it as a subcomponent and binding its builder to the interface
 * that Hilt's component managers ask for. Injection walks down that tree: the application
 * component builds the retained-activity one, which builds activity and view-model components, and
 * activity components build fragment and view ones. Each component also lists the app modules and
 * per-screen injector interfaces it serves.
 */
package co.peldario.wms;

import co.peldario.wms.di.ApplicationModule;
import co.peldario.wms.di.BusinessLogicModule;
import co.peldario.wms.di.NetworkModule;
import co.peldario.wms.ui.audit.HomeAuditFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.HomeAuditFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.createtask.CreateTaskFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.createtask.CreateTaskFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize.LoadingUnitItemizeFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.loadingunititemize.loadingunititemize.LoadingUnitItemizeFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.loadingunititemize.searchloadingunittoitemize.SearchLoadingUnitToItemizeFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.loadingunititemize.searchloadingunittoitemize.SearchLoadingUnitToItemizeFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.loadtruck.LoadOrContinueTruckFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.loadtruck.LoadOrContinueTruckFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.loadtruck.addboxes.AddBoxesFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.loadtruck.addboxes.AddBoxesFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.loadtruck.addtruck.AddTruckFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.loadtruck.addtruck.AddTruckFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.printersettings.PrinterSettingsFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.StockCorrectionFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.StockCorrectionFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.addproductlot.AddStockLotFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.addproductlot.AddStockLotFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.addproductnone.AddStockNoneFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.addproductnone.AddStockNoneFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.addproductserial.AddStockSerialFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.addproductserial.AddStockSerialFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.addremovestockfragment.AddRemoveStockFragment_GeneratedInjector;
import co.peldario.wms.ui.audit.stockcorrection.removeallfromposition.RemoveAllFromPositionFragmentViewModel_HiltModules;
import co.peldario.wms.ui.audit.stockcorrection.removeallfromposition.RemoveAllFromPositionFragment_GeneratedInjector;
import co.peldario.wms.ui.common.BarcodeInputView_GeneratedInjector;
import co.peldario.wms.ui.common.BarcodeScannerView_GeneratedInjector;
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.acceptedcountingfragment.AcceptedCountingFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.addproductlot.addproductlotfragment.AddProductLotFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.addproductlot.addproductlotfragment.AddProductLotFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment.BatchesListCountingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.addproductlot.batcheslistcountingfragment.BatchesListCountingFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.addproductnonefragment.AddProductNoneFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.addproductnonefragment.AddProductNoneFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.addproductserialfragment.AddProductSerialFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.addproductserialfragment.AddProductSerialFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.countingturboscan.CountingTurboScanActivityViewModel_HiltModules;
import co.peldario.wms.ui.counting.countingturboscan.CountingTurboScanFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.homecountingfragment.HomeCountingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.counting.homecountingfragment.HomeCountingFragment_GeneratedInjector;
import co.peldario.wms.ui.counting.reasonsdialog.ReasonsDialogViewModel_HiltModules;
import co.peldario.wms.ui.counting.reasonsdialog.ReasonsDialog_GeneratedInjector;
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.addbatchactivity.AddBatchFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.addbatchactivity.acceptedrejectedbatchfragment.AcceptedRejectedBatchesFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.batcheslistactivity.BatchesListFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments.IncomingDayDetailFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.calendar.incomingdaydetailfragments.IncomingDayDetailFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.homeincomingfragment.HomeIncomingFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanActivityViewModel_HiltModules;
import co.peldario.wms.ui.incoming.incomingturboscanactivity.IncomingTurboScanFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.loadingunitbatcheslist.LoadingUnitBatchesListFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.loadingunitbatcheslist.LoadingUnitBatchesListFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.loadingunitorderdetail.LoadingUnitOrderDetailFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.loadingunitorderdetail.LoadingUnitOrderDetailFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.loadingunitsaddbatchdialog.LoadingUnitsAddBatchDialogViewModel_HiltModules;
import co.peldario.wms.ui.incoming.loadingunitsaddbatchdialog.LoadingUnitsAddBatchDialog_GeneratedInjector;
import co.peldario.wms.ui.incoming.loadingunitsaddserialdialog.LoadingUnitsAddSerialDialogViewModel_HiltModules;
import co.peldario.wms.ui.incoming.loadingunitsaddserialdialog.LoadingUnitsAddSerialDialog_GeneratedInjector;
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.newincoming.NewIncomingFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.orderdetail.OrderDetailFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.returnbybox.ReturnByBoxFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlocation.ReturnByBoxSelectLocationViewModel_HiltModules;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlocation.ReturnByBoxSelectLocation_GeneratedInjector;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches.ReturnByBoxSelectLotBatchesViewModel_HiltModules;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectlotbatches.ReturnByBoxSelectLotBatches_GeneratedInjector;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectserialbatches.ReturnByBoxSelectSerialBatchesViewModel_HiltModules;
import co.peldario.wms.ui.incoming.returnbybox.returnbyboxselectserialbatches.ReturnByBoxSelectSerialBatches_GeneratedInjector;
import co.peldario.wms.ui.incoming.searchorder.SearchOrderFragmentViewModel_HiltModules;
import co.peldario.wms.ui.incoming.searchorder.SearchOrderFragment_GeneratedInjector;
import co.peldario.wms.ui.incoming.singleproductscandialog.SingleProductScanDialogViewModel_HiltModules;
import co.peldario.wms.ui.incoming.singleproductscandialog.SingleProductScanDialog_GeneratedInjector;
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragmentViewModel_HiltModules;
import co.peldario.wms.ui.loadingunittasks.HomeLoadingUnitTasksFragment_GeneratedInjector;
import co.peldario.wms.ui.loadingunittasks.create.CreateLoadingUnitFragmentViewModel_HiltModules;
import co.peldario.wms.ui.loadingunittasks.create.CreateLoadingUnitFragment_GeneratedInjector;
import co.peldario.wms.ui.loadingunittasks.createselectitems.CreateLoadingUnitSelectItemsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.loadingunittasks.createselectitems.CreateLoadingUnitSelectItemsFragment_GeneratedInjector;
import co.peldario.wms.ui.loadingunittasks.itemize.ItemizeLoadingUnitFragmentViewModel_HiltModules;
import co.peldario.wms.ui.loadingunittasks.itemize.ItemizeLoadingUnitFragment_GeneratedInjector;
import co.peldario.wms.ui.login.LoginFragmentViewModel_HiltModules;
import co.peldario.wms.ui.login.LoginFragment_GeneratedInjector;
import co.peldario.wms.ui.login.serverconfig.ServerConfigDialogViewModel_HiltModules;
import co.peldario.wms.ui.login.serverconfig.ServerConfigDialog_GeneratedInjector;
import co.peldario.wms.ui.main.MainActivityViewModel_HiltModules;
import co.peldario.wms.ui.main.MainActivity_GeneratedInjector;
import co.peldario.wms.ui.main.merchantstaskfilter.MerchantTasksFilterDialogViewModel_HiltModules;
import co.peldario.wms.ui.main.merchantstaskfilter.MerchantTasksFilterDialog_GeneratedInjector;
import co.peldario.wms.ui.main.warehouses.WarehouseSelectDialogViewModel_HiltModules;
import co.peldario.wms.ui.main.warehouses.WarehouseSelectDialog_GeneratedInjector;
import co.peldario.wms.ui.packing.acceleratedlabelprint.AcceleratedLabelPrintFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.acceleratedlabelprint.AcceleratedLabelPrintFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.batchpackingfragment.BatchPackingFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.confirmlotorserialfragment.ConfirmLotOrSerialFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.confirmlotorserialfragment.ConfirmLotOrSerialFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.confirmquantites.ConfirmProductsQuantitiesViewModel_HiltModules;
import co.peldario.wms.ui.packing.confirmquantites.ConfirmProductsQuantities_GeneratedInjector;
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.homepackingfragment.HomePackingFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.packingacceptedfragment.PackingAcceptedFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.packingcartselector.PackingCartSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.packingcartselector.PackingCartSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.packingselectedfragment.PackingSelectedFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.printpackinglabelsfragment.PrintPackingLabelsFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment.PreviewPackingLabelFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.printpackinglabelsfragment.previewpackinglabelfragment.PreviewPackingLabelViewModel_HiltModules;
import co.peldario.wms.ui.packing.productmissingcartselector.ProductMissingCartSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.productmissingcartselector.ProductMissingCartSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.productmissingfragment.ProductMissingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.productmissingfragment.ProductMissingFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.selectlotserialbatch.SelectLotSerialBatchFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.selectlotserialbatch.SelectLotSerialBatchFragment_GeneratedInjector;
import co.peldario.wms.ui.packing.selectwrappingfragment.SelectWrappingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.packing.selectwrappingfragment.SelectWrappingFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.cartpickingfragment.CartPickingFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.cartselectorfragment.CartSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.cartselectorfragment.CartSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.homepickingfragment.HomePickingFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.missingproductcartselectorfragment.MissingProductCartSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.missingproductcartselectorfragment.MissingProductCartSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.missingproductselectorfragment.MissingProductsSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.missingproductselectorfragment.MissingProductsSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.packinglocationcartselectorfragment.PackingLocationCartSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.packinglocationcartselectorfragment.PackingLocationCartSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.pickingorderfragment.PickingOrderFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.quickpick.QuickPickFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.quickpick.QuickPickFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.quickpickquantitydialog.QuickPickQuantityDialogViewModel_HiltModules;
import co.peldario.wms.ui.picking.quickpickquantitydialog.QuickPickQuantityDialog_GeneratedInjector;
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.selectpackinglocation.SelectPackingLocationFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragmentViewModel_HiltModules;
import co.peldario.wms.ui.picking.turbolabelpicking.TurboLabelPickingFragment_GeneratedInjector;
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverviewViewModel_HiltModules;
import co.peldario.wms.ui.picking.turbolabelpickingsalesorderoverview.TurboLabelSalesOrderOverview_GeneratedInjector;
import co.peldario.wms.ui.printing.HomePrintFragmentViewModel_HiltModules;
import co.peldario.wms.ui.printing.HomePrintFragment_GeneratedInjector;
import co.peldario.wms.ui.printing.PrintingDialogFragmentViewModel_HiltModules;
import co.peldario.wms.ui.printing.PrintingDialogFragment_GeneratedInjector;
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialogViewModel_HiltModules;
import co.peldario.wms.ui.printing.autoprintdialog.AutoPrintDialog_GeneratedInjector;
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.printing.printdocumentattachments.PrintDocumentAttachmentsFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.choosenewpositiondialogfragment.ChooseNewPositionDialogFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.choosenewpositiondialogfragment.ChooseNewPositionDialogFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.homereplenishmentfragment.HomeReplenishmentFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.sourcelocationfragment.SourceLocationFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.splitquantitydialogfragmentnew.SplitQuantityDialogFragmentNewViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.splitquantitydialogfragmentnew.SplitQuantityDialogFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.replenishment.splitreplenishmentfragment.SplitReplenishmentFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.splitreplenishmentfragment.SplitReplenishmentFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.turbocollectmanualmovement.TurboCollectManualMovementFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.turbocollectmanualmovement.TurboCollectManualMovementFragment_GeneratedInjector;
import co.peldario.wms.ui.replenishment.turbostore.TurboStoreFragmentViewModel_HiltModules;
import co.peldario.wms.ui.replenishment.turbostore.TurboStoreFragment_GeneratedInjector;
import co.peldario.wms.ui.returns.filteredordersoverview.FilteredOrdersFragmentViewModel_HiltModules;
import co.peldario.wms.ui.returns.filteredordersoverview.FilteredOrdersFragment_GeneratedInjector;
import co.peldario.wms.ui.returns.home.HomeReturnsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.returns.home.HomeReturnsFragment_GeneratedInjector;
import co.peldario.wms.ui.returns.selectedorderreturn.SelectedOrderReturnFragmentViewModel_HiltModules;
import co.peldario.wms.ui.returns.selectedorderreturn.SelectedOrderReturnFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.attachment.AttachmentFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.attachment.AttachmentFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.infoposition.InfoPositionFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.loadigunitinfo.LoadingUnitInfoFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.loadigunitinfo.LoadingUnitInfoFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsetimensions.LoadingUnitSetDimensionsFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes.LoadingUnitScanBarcodesFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.loadingunitsscanbarcodes.LoadingUnitScanBarcodesFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect.LoadingUnitTemplateSelectFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.loadingunittemplateselect.LoadingUnitTemplateSelectFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.loadingunittypeselect.LoadingUnitTypeSelectFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.loadingunits.selectloadingunit.SelectLoadingUnitFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.reasons.ReasonSelectorFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.searchmerchants.SearchMerchantsFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.searchmerchants.SearchMerchantsFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.searchproduct.SearchProductFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.searchproduct.SearchProductFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNewViewModel_HiltModules;
import co.peldario.wms.ui.selectors.searchproductorlocation.SearchProductOrLocationFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.searchthirdparties.SearchThirdPartyFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectlocation.selectlocationfragment.SelectLocationFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectproductfragment.SelectProductFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectproductquantity.selectproductquantityfragment.SelectProductQuantityFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch.SelectQuantityBatchFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitybatch.SelectQuantityBatchFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitynone.SelectQuantityNoneFragmentNewViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantitynone.SelectQuantityNoneFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantityseries.SelectQuantitySeriesFragmentNewViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectproductquantity.selectquantityseries.SelectQuantitySeriesFragmentNew_GeneratedInjector;
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragmentViewModel_HiltModules;
import co.peldario.wms.ui.selectors.selectshippinglocation.SelectShippingLocationFragment_GeneratedInjector;
import co.peldario.wms.ui.selectors.turboserialselector.TurboSerialSelectorDialogViewModel_HiltModules;
import co.peldario.wms.ui.selectors.turboserialselector.TurboSerialSelectorDialog_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.scopes.ViewWithFragmentScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds every component and builder module and keeps no state. Nesting here does not set the
 * parent and child links; the builder modules each component lists do. SingletonC is the parent of
 * ActivityRetainedC and ServiceC. ActivityRetainedC is the parent of ActivityC and ViewModelC.
 * ActivityC is the parent of FragmentC and ViewC, and FragmentC is the parent of
 * ViewWithFragmentC. A child sees every binding of its ancestors but none of its siblings' or
 * descendants', so where a module is installed decides who can inject its types.
 */
public final class PeldarioWmsApp_HiltComponents {
  /**
   * Private so the holder can never be created; callers use only its nested types, by name.
   */
  private PeldarioWmsApp_HiltComponents() {
  }

  @Subcomponent
  @ViewWithFragmentScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger supplies the implementation of this builder. ViewWithFragmentComponentBuilder
     * contributes the seed method that takes the view, and also build(), so the manager must seed
     * the view before it calls build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements HomeAuditFragment_GeneratedInjector, CreateTaskFragment_GeneratedInjector, LoadingUnitItemizeFragment_GeneratedInjector, SearchLoadingUnitToItemizeFragment_GeneratedInjector, LoadOrContinueTruckFragment_GeneratedInjector, AddBoxesFragment_GeneratedInjector, AddTruckFragment_GeneratedInjector, PrinterSettingsFragment_GeneratedInjector, StockCorrectionFragment_GeneratedInjector, AddStockLotFragment_GeneratedInjector, AddStockNoneFragment_GeneratedInjector, AddStockSerialFragment_GeneratedInjector, AddRemoveStockFragment_GeneratedInjector, RemoveAllFromPositionFragment_GeneratedInjector, AcceptedCountingFragment_GeneratedInjector, AddProductLotFragment_GeneratedInjector, BatchesListCountingFragment_GeneratedInjector, AddProductNoneFragment_GeneratedInjector, AddProductSerialFragment_GeneratedInjector, CountingTurboScanFragment_GeneratedInjector, HomeCountingFragment_GeneratedInjector, ReasonsDialog_GeneratedInjector, AddBatchFragment_GeneratedInjector, AcceptedRejectedBatchesFragmentNew_GeneratedInjector, BatchesListFragment_GeneratedInjector, IncomingDayDetailFragment_GeneratedInjector, HomeIncomingFragment_GeneratedInjector, IncomingTurboScanFragment_GeneratedInjector, LoadingUnitBatchesListFragment_GeneratedInjector, LoadingUnitOrderDetailFragment_GeneratedInjector, LoadingUnitsAddBatchDialog_GeneratedInjector, LoadingUnitsAddSerialDialog_GeneratedInjector, NewIncomingFragment_GeneratedInjector, OrderDetailFragment_GeneratedInjector, ReturnByBoxFragment_GeneratedInjector, ReturnByBoxSelectLocation_GeneratedInjector, ReturnByBoxSelectLotBatches_GeneratedInjector, ReturnByBoxSelectSerialBatches_GeneratedInjector, SearchOrderFragment_GeneratedInjector, SingleProductScanDialog_GeneratedInjector, HomeLoadingUnitTasksFragment_GeneratedInjector, CreateLoadingUnitFragment_GeneratedInjector, CreateLoadingUnitSelectItemsFragment_GeneratedInjector, ItemizeLoadingUnitFragment_GeneratedInjector, LoginFragment_GeneratedInjector, ServerConfigDialog_GeneratedInjector, MerchantTasksFilterDialog_GeneratedInjector, WarehouseSelectDialog_GeneratedInjector, AcceleratedLabelPrintFragment_GeneratedInjector, BatchPackingFragment_GeneratedInjector, ConfirmLotOrSerialFragment_GeneratedInjector, ConfirmProductsQuantities_GeneratedInjector, HomePackingFragment_GeneratedInjector, PackingAcceptedFragment_GeneratedInjector, PackingCartSelectorFragment_GeneratedInjector, PackingSelectedFragment_GeneratedInjector, PrintPackingLabelsFragment_GeneratedInjector, PreviewPackingLabelFragment_GeneratedInjector, ProductMissingCartSelectorFragment_GeneratedInjector, ProductMissingFragment_GeneratedInjector, SelectLotSerialBatchFragment_GeneratedInjector, SelectWrappingFragment_GeneratedInjector, CartPickingFragment_GeneratedInjector, CartSelectorFragment_GeneratedInjector, HomePickingFragment_GeneratedInjector, MissingProductCartSelectorFragment_GeneratedInjector, MissingProductsSelectorFragment_GeneratedInjector, PackingLocationCartSelectorFragment_GeneratedInjector, PickingOrderFragment_GeneratedInjector, QuickPickFragment_GeneratedInjector, QuickPickQuantityDialog_GeneratedInjector, SelectPackingLocationFragment_GeneratedInjector, TurboLabelPickingFragment_GeneratedInjector, TurboLabelSalesOrderOverview_GeneratedInjector, HomePrintFragment_GeneratedInjector, PrintingDialogFragment_GeneratedInjector, AutoPrintDialog_GeneratedInjector, PrintDocumentAttachmentsFragment_GeneratedInjector, ChooseNewPositionDialogFragment_GeneratedInjector, HomeReplenishmentFragment_GeneratedInjector, ManualMovementFragment_GeneratedInjector, SourceLocationFragment_GeneratedInjector, SplitQuantityDialogFragmentNew_GeneratedInjector, SplitReplenishmentFragment_GeneratedInjector, TurboCollectManualMovementFragment_GeneratedInjector, TurboStoreFragment_GeneratedInjector, FilteredOrdersFragment_GeneratedInjector, HomeReturnsFragment_GeneratedInjector, SelectedOrderReturnFragment_GeneratedInjector, AttachmentFragment_GeneratedInjector, InfoPositionFragment_GeneratedInjector, LoadingUnitInfoFragment_GeneratedInjector, LoadingUnitSetDimensionsFragment_GeneratedInjector, LoadingUnitScanBarcodesFragment_GeneratedInjector, LoadingUnitTemplateSelectFragment_GeneratedInjector, LoadingUnitTypeSelectFragment_GeneratedInjector, SelectLoadingUnitFragment_GeneratedInjector, ReasonSelectorFragment_GeneratedInjector, SearchMerchantsFragment_GeneratedInjector, SearchProductFragment_GeneratedInjector, SearchProductOrLocationFragmentNew_GeneratedInjector, SearchThirdPartyFragment_GeneratedInjector, SelectLocationFragment_GeneratedInjector, SelectProductFragment_GeneratedInjector, SelectProductQuantityFragment_GeneratedInjector, SelectQuantityBatchFragmentNew_GeneratedInjector, SelectQuantityNoneFragmentNew_GeneratedInjector, SelectQuantitySeriesFragmentNew_GeneratedInjector, SelectShippingLocationFragment_GeneratedInjector, TurboSerialSelectorDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentComponentBuilder supplies fragment(...) and build(). Hilt's fragment manager calls
    // them in that order, seeding the fragment and then building, and after that calls the
    // matching inject method on the result.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements BarcodeInputView_GeneratedInjector, BarcodeScannerView_GeneratedInjector, ViewComponent, GeneratedComponent {
    /**
     * Hilt's view manager gets this builder through the ViewComponentBuilderEntryPoint that
     * ActivityC implements. It seeds the builder with the view through ViewComponentBuilder,
     * builds it, and then calls the matching inject method.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AcceleratedLabelPrintFragmentViewModel_HiltModules.BindsModule.class,
          AcceptedCountingFragmentViewModel_HiltModules.BindsModule.class,
          AddBatchFragmentViewModel_HiltModules.BindsModule.class,
          AddBoxesFragmentViewModel_HiltModules.BindsModule.class,
          AddProductLotFragmentViewModel_HiltModules.BindsModule.class,
          AddProductNoneFragmentViewModel_HiltModules.BindsModule.class,
          AddProductSerialFragmentViewModel_HiltModules.BindsModule.class,
          AddRemoveStockFragmentViewModel_HiltModules.BindsModule.class,
          AddStockLotFragmentViewModel_HiltModules.BindsModule.class,
          AddStockNoneFragmentViewModel_HiltModules.BindsModule.class,
          AddStockSerialFragmentViewModel_HiltModules.BindsModule.class,
          AddTruckFragmentViewModel_HiltModules.BindsModule.class,
          AttachmentFragmentViewModel_HiltModules.BindsModule.class,
          AutoPrintDialogViewModel_HiltModules.BindsModule.class,
          BatchPackingFragmentViewModel_HiltModules.BindsModule.class,
          BatchesListCountingFragmentViewModel_HiltModules.BindsModule.class,
          BatchesListFragmentViewModel_HiltModules.BindsModule.class,
          BusinessLogicModule.class,
          CartPickingFragmentViewModel_HiltModules.BindsModule.class,
          CartSelectorFragmentViewModel_HiltModules.BindsModule.class,
          ChooseNewPositionDialogFragmentViewModel_HiltModules.BindsModule.class,
          ConfirmLotOrSerialFragmentViewModel_HiltModules.BindsModule.class,
          ConfirmProductsQuantitiesViewModel_HiltModules.BindsModule.class,
          CountingTurboScanActivityViewModel_HiltModules.BindsModule.class,
          CreateLoadingUnitFragmentViewModel_HiltModules.BindsModule.class,
          CreateLoadingUnitSelectItemsFragmentViewModel_HiltModules.BindsModule.class,
          CreateTaskFragmentViewModel_HiltModules.BindsModule.class,
          FilteredOrdersFragmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeAuditFragmentViewModel_HiltModules.BindsModule.class,
          HomeCountingFragmentViewModel_HiltModules.BindsModule.class,
          HomeIncomingFragmentViewModel_HiltModules.BindsModule.class,
          HomeLoadingUnitTasksFragmentViewModel_HiltModules.BindsModule.class,
          HomePackingFragmentViewModel_HiltModules.BindsModule.class,
          HomePickingFragmentViewModel_HiltModules.BindsModule.class,
          HomePrintFragmentViewModel_HiltModules.BindsModule.class,
          HomeReplenishmentFragmentViewModel_HiltModules.BindsModule.class,
          HomeReturnsFragmentViewModel_HiltModules.BindsModule.class,
          IncomingDayDetailFragmentViewModel_HiltModules.BindsModule.class,
          IncomingTurboScanActivityViewModel_HiltModules.BindsModule.class,
          InfoPositionFragmentViewModel_HiltModules.BindsModule.class,
          ItemizeLoadingUnitFragmentViewModel_HiltModules.BindsModule.class,
          LoadOrContinueTruckFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitBatchesListFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitInfoFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitItemizeFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitOrderDetailFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitScanBarcodesFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitSetDimensionsFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitTemplateSelectFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitTypeSelectFragmentViewModel_HiltModules.BindsModule.class,
          LoadingUnitsAddBatchDialogViewModel_HiltModules.BindsModule.class,
          LoadingUnitsAddSerialDialogViewModel_HiltModules.BindsModule.class,
          LoginFragmentViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          ManualMovementFragmentViewModel_HiltModules.BindsModule.class,
          MerchantTasksFilterDialogViewModel_HiltModules.BindsModule.class,
          MissingProductCartSelectorFragmentViewModel_HiltModules.BindsModule.class,
          MissingProductsSelectorFragmentViewModel_HiltModules.BindsModule.class,
          NetworkModule.class,
          NewIncomingFragmentViewModel_HiltModules.BindsModule.class,
          OrderDetailFragmentViewModel_HiltModules.BindsModule.class,
          PackingAcceptedFragmentViewModel_HiltModules.BindsModule.class,
          PackingCartSelectorFragmentViewModel_HiltModules.BindsModule.class,
          PackingLocationCartSelectorFragmentViewModel_HiltModules.BindsModule.class,
          PackingSelectedFragmentViewModel_HiltModules.BindsModule.class,
          PickingOrderFragmentViewModel_HiltModules.BindsModule.class,
          PreviewPackingLabelViewModel_HiltModules.BindsModule.class,
          PrintDocumentAttachmentsFragmentViewModel_HiltModules.BindsModule.class,
          PrintPackingLabelsFragmentViewModel_HiltModules.BindsModule.class,
          PrinterSettingsFragmentViewModel_HiltModules.BindsModule.class,
          PrintingDialogFragmentViewModel_HiltModules.BindsModule.class,
          ProductMissingCartSelectorFragmentViewModel_HiltModules.BindsModule.class,
          ProductMissingFragmentViewModel_HiltModules.BindsModule.class,
          QuickPickFragmentViewModel_HiltModules.BindsModule.class,
          QuickPickQuantityDialogViewModel_HiltModules.BindsModule.class,
          ReasonSelectorFragmentViewModel_HiltModules.BindsModule.class,
          ReasonsDialogViewModel_HiltModules.BindsModule.class,
          RemoveAllFromPositionFragmentViewModel_HiltModules.BindsModule.class,
          ReturnByBoxFragmentViewModel_HiltModules.BindsModule.class,
          ReturnByBoxSelectLocationViewModel_HiltModules.BindsModule.class,
          ReturnByBoxSelectLotBatchesViewModel_HiltModules.BindsModule.class,
          ReturnByBoxSelectSerialBatchesViewModel_HiltModules.BindsModule.class,
          SearchLoadingUnitToItemizeFragmentViewModel_HiltModules.BindsModule.class,
          SearchMerchantsFragmentViewModel_HiltModules.BindsModule.class,
          SearchOrderFragmentViewModel_HiltModules.BindsModule.class,
          SearchProductFragmentViewModel_HiltModules.BindsModule.class,
          SearchProductOrLocationFragmentNewViewModel_HiltModules.BindsModule.class,
          SearchThirdPartyFragmentViewModel_HiltModules.BindsModule.class,
          SelectLoadingUnitFragmentViewModel_HiltModules.BindsModule.class,
          SelectLocationFragmentViewModel_HiltModules.BindsModule.class,
          SelectLotSerialBatchFragmentViewModel_HiltModules.BindsModule.class,
          SelectPackingLocationFragmentViewModel_HiltModules.BindsModule.class,
          SelectProductFragmentViewModel_HiltModules.BindsModule.class,
          SelectProductQuantityFragmentViewModel_HiltModules.BindsModule.class,
          SelectQuantityBatchFragmentViewModel_HiltModules.BindsModule.class,
          SelectQuantityNoneFragmentNewViewModel_HiltModules.BindsModule.class,
          SelectQuantitySeriesFragmentNewViewModel_HiltModules.BindsModule.class,
          SelectShippingLocationFragmentViewModel_HiltModules.BindsModule.class,
          SelectWrappingFragmentViewModel_HiltModules.BindsModule.class,
          SelectedOrderReturnFragmentViewModel_HiltModules.BindsModule.class,
          ServerConfigDialogViewModel_HiltModules.BindsModule.class,
          SingleProductScanDialogViewModel_HiltModules.BindsModule.class,
          SourceLocationFragmentViewModel_HiltModules.BindsModule.class,
          SplitQuantityDialogFragmentNewViewModel_HiltModules.BindsModule.class,
          SplitReplenishmentFragmentViewModel_HiltModules.BindsModule.class,
          StockCorrectionFragmentViewModel_HiltModules.BindsModule.class,
          TurboCollectManualMovementFragmentViewModel_HiltModules.BindsModule.class,
          TurboLabelPickingFragmentViewModel_HiltModules.BindsModule.class,
          TurboLabelSalesOrderOverviewViewModel_HiltModules.BindsModule.class,
          TurboSerialSelectorDialogViewModel_HiltModules.BindsModule.class,
          TurboStoreFragmentViewModel_HiltModules.BindsModule.class,
          WarehouseSelectDialogViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory gets this builder through ViewModelCBuilderModule on ActivityRetainedC
    // and builds one ViewModelC for each view model it creates. It then reads the provider map
    // through ViewModelFactoriesEntryPoint and picks the entry keyed by the requested class name.
    // For example, LoginFragment asks for LoginFragmentViewModel. The key set in ActivityRetainedC
    // contains it, so a ViewModelC is built, and the entry from
    // LoginFragmentViewModel_HiltModules.BindsModule constructs the instance, with its
    // dependencies resolved in this component and its ancestors.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, a child of ActivityRetainedC through ActivityCBuilderModule.
   * HiltWrapper_ActivityModule makes the activity itself injectable. The default-factories module
   * and the two factory entry points let the activity obtain Hilt's view model factory.
   * FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC its children, and the
   * matching builder entry points let Hilt's managers fetch those builders from an activity's
   * component. MainActivity_GeneratedInjector is its only injector, so MainActivity is the one
   * activity class it can member-inject.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's activity manager gets this builder from ActivityRetainedC's entry point, seeds it
    // with the activity through ActivityComponentBuilder, builds it, and then calls the
    // MainActivity inject method. An activity recreated after a configuration change gets a new
    // ActivityC with new @ActivityScoped objects. It still hangs off the same retained parent, so
    // it shares that parent's @ActivityRetainedScoped objects with the previous instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The KeyModule list names the same view models as ViewModelC's BindsModule list, one entry per
   * view model. Each KeyModule registers one view model's key here, so ActivityC and FragmentC
   * inherit the key set and HiltViewModelFactory can tell whether a requested class is a Hilt view
   * model before it builds any ViewModelC. A new view model therefore needs an entry in both
   * lists. The lifecycle and SavedStateHandle wrapper modules are installed at this level too. The
   * two builder modules make ActivityC and ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AcceleratedLabelPrintFragmentViewModel_HiltModules.KeyModule.class,
          AcceptedCountingFragmentViewModel_HiltModules.KeyModule.class,
          AddBatchFragmentViewModel_HiltModules.KeyModule.class,
          AddBoxesFragmentViewModel_HiltModules.KeyModule.class,
          AddProductLotFragmentViewModel_HiltModules.KeyModule.class,
          AddProductNoneFragmentViewModel_HiltModules.KeyModule.class,
          AddProductSerialFragmentViewModel_HiltModules.KeyModule.class,
          AddRemoveStockFragmentViewModel_HiltModules.KeyModule.class,
          AddStockLotFragmentViewModel_HiltModules.KeyModule.class,
          AddStockNoneFragmentViewModel_HiltModules.KeyModule.class,
          AddStockSerialFragmentViewModel_HiltModules.KeyModule.class,
          AddTruckFragmentViewModel_HiltModules.KeyModule.class,
          AttachmentFragmentViewModel_HiltModules.KeyModule.class,
          AutoPrintDialogViewModel_HiltModules.KeyModule.class,
          BatchPackingFragmentViewModel_HiltModules.KeyModule.class,
          BatchesListCountingFragmentViewModel_HiltModules.KeyModule.class,
          BatchesListFragmentViewModel_HiltModules.KeyModule.class,
          CartPickingFragmentViewModel_HiltModules.KeyModule.class,
          CartSelectorFragmentViewModel_HiltModules.KeyModule.class,
          ChooseNewPositionDialogFragmentViewModel_HiltModules.KeyModule.class,
          ConfirmLotOrSerialFragmentViewModel_HiltModules.KeyModule.class,
          ConfirmProductsQuantitiesViewModel_HiltModules.KeyModule.class,
          CountingTurboScanActivityViewModel_HiltModules.KeyModule.class,
          CreateLoadingUnitFragmentViewModel_HiltModules.KeyModule.class,
          CreateLoadingUnitSelectItemsFragmentViewModel_HiltModules.KeyModule.class,
          CreateTaskFragmentViewModel_HiltModules.KeyModule.class,
          FilteredOrdersFragmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeAuditFragmentViewModel_HiltModules.KeyModule.class,
          HomeCountingFragmentViewModel_HiltModules.KeyModule.class,
          HomeIncomingFragmentViewModel_HiltModules.KeyModule.class,
          HomeLoadingUnitTasksFragmentViewModel_HiltModules.KeyModule.class,
          HomePackingFragmentViewModel_HiltModules.KeyModule.class,
          HomePickingFragmentViewModel_HiltModules.KeyModule.class,
          HomePrintFragmentViewModel_HiltModules.KeyModule.class,
          HomeReplenishmentFragmentViewModel_HiltModules.KeyModule.class,
          HomeReturnsFragmentViewModel_HiltModules.KeyModule.class,
          IncomingDayDetailFragmentViewModel_HiltModules.KeyModule.class,
          IncomingTurboScanActivityViewModel_HiltModules.KeyModule.class,
          InfoPositionFragmentViewModel_HiltModules.KeyModule.class,
          ItemizeLoadingUnitFragmentViewModel_HiltModules.KeyModule.class,
          LoadOrContinueTruckFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitBatchesListFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitInfoFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitItemizeFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitOrderDetailFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitScanBarcodesFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitSetDimensionsFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitTemplateSelectFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitTypeSelectFragmentViewModel_HiltModules.KeyModule.class,
          LoadingUnitsAddBatchDialogViewModel_HiltModules.KeyModule.class,
          LoadingUnitsAddSerialDialogViewModel_HiltModules.KeyModule.class,
          LoginFragmentViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          ManualMovementFragmentViewModel_HiltModules.KeyModule.class,
          MerchantTasksFilterDialogViewModel_HiltModules.KeyModule.class,
          MissingProductCartSelectorFragmentViewModel_HiltModules.KeyModule.class,
          MissingProductsSelectorFragmentViewModel_HiltModules.KeyModule.class,
          NewIncomingFragmentViewModel_HiltModules.KeyModule.class,
          OrderDetailFragmentViewModel_HiltModules.KeyModule.class,
          PackingAcceptedFragmentViewModel_HiltModules.KeyModule.class,
          PackingCartSelectorFragmentViewModel_HiltModules.KeyModule.class,
          PackingLocationCartSelectorFragmentViewModel_HiltModules.KeyModule.class,
          PackingSelectedFragmentViewModel_HiltModules.KeyModule.class,
          PickingOrderFragmentViewModel_HiltModules.KeyModule.class,
          PreviewPackingLabelViewModel_HiltModules.KeyModule.class,
          PrintDocumentAttachmentsFragmentViewModel_HiltModules.KeyModule.class,
          PrintPackingLabelsFragmentViewModel_HiltModules.KeyModule.class,
          PrinterSettingsFragmentViewModel_HiltModules.KeyModule.class,
          PrintingDialogFragmentViewModel_HiltModules.KeyModule.class,
          ProductMissingCartSelectorFragmentViewModel_HiltModules.KeyModule.class,
          ProductMissingFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          QuickPickFragmentViewModel_HiltModules.KeyModule.class,
          QuickPickQuantityDialogViewModel_HiltModules.KeyModule.class,
          ReasonSelectorFragmentViewModel_HiltModules.KeyModule.class,
          ReasonsDialogViewModel_HiltModules.KeyModule.class,
          RemoveAllFromPositionFragmentViewModel_HiltModules.KeyModule.class,
          ReturnByBoxFragmentViewModel_HiltModules.KeyModule.class,
          ReturnByBoxSelectLocationViewModel_HiltModules.KeyModule.class,
          ReturnByBoxSelectLotBatchesViewModel_HiltModules.KeyModule.class,
          ReturnByBoxSelectSerialBatchesViewModel_HiltModules.KeyModule.class,
          SearchLoadingUnitToItemizeFragmentViewModel_HiltModules.KeyModule.class,
          SearchMerchantsFragmentViewModel_HiltModules.KeyModule.class,
          SearchOrderFragmentViewModel_HiltModules.KeyModule.class,
          SearchProductFragmentViewModel_HiltModules.KeyModule.class,
          SearchProductOrLocationFragmentNewViewModel_HiltModules.KeyModule.class,
          SearchThirdPartyFragmentViewModel_HiltModules.KeyModule.class,
          SelectLoadingUnitFragmentViewModel_HiltModules.KeyModule.class,
          SelectLocationFragmentViewModel_HiltModules.KeyModule.class,
          SelectLotSerialBatchFragmentViewModel_HiltModules.KeyModule.class,
          SelectPackingLocationFragmentViewModel_HiltModules.KeyModule.class,
          SelectProductFragmentViewModel_HiltModules.KeyModule.class,
          SelectProductQuantityFragmentViewModel_HiltModules.KeyModule.class,
          SelectQuantityBatchFragmentViewModel_HiltModules.KeyModule.class,
          SelectQuantityNoneFragmentNewViewModel_HiltModules.KeyModule.class,
          SelectQuantitySeriesFragmentNewViewModel_HiltModules.KeyModule.class,
          SelectShippingLocationFragmentViewModel_HiltModules.KeyModule.class,
          SelectWrappingFragmentViewModel_HiltModules.KeyModule.class,
          SelectedOrderReturnFragmentViewModel_HiltModules.KeyModule.class,
          ServerConfigDialogViewModel_HiltModules.KeyModule.class,
          SingleProductScanDialogViewModel_HiltModules.KeyModule.class,
          SourceLocationFragmentViewModel_HiltModules.KeyModule.class,
          SplitQuantityDialogFragmentNewViewModel_HiltModules.KeyModule.class,
          SplitReplenishmentFragmentViewModel_HiltModules.KeyModule.class,
          StockCorrectionFragmentViewModel_HiltModules.KeyModule.class,
          TurboCollectManualMovementFragmentViewModel_HiltModules.KeyModule.class,
          TurboLabelPickingFragmentViewModel_HiltModules.KeyModule.class,
          TurboLabelSalesOrderOverviewViewModel_HiltModules.KeyModule.class,
          TurboSerialSelectorDialogViewModel_HiltModules.KeyModule.class,
          TurboStoreFragmentViewModel_HiltModules.KeyModule.class,
          WarehouseSelectDialogViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC hands out this builder through its retained-component entry point. Hilt's
    // retained-component manager builds one ActivityRetainedC per logical activity and keeps it
    // while the activity is recreated. So @ActivityRetainedScoped objects last until the activity
    // finishes, not merely until it rotates, and every ViewModelC built for that activity shares
    // them.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Hilt's service manager fetches this builder from SingletonC's
     * ServiceComponentBuilderEntryPoint. It seeds the builder with the service through
     * ServiceComponentBuilder and then builds it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements PeldarioWmsApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Naming ViewWithFragmentC as a subcomponent makes it a child of whichever component installs
   * this module, which here is FragmentC. It also makes ViewWithFragmentC.Builder injectable
   * there. If FragmentC's annotation dropped this module, the builder entry point FragmentC
   * implements would have no binding, and Dagger would reject the graph.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the framework builder interface to this component's builder, so a request for
     * ViewWithFragmentComponentBuilder, such as the one through FragmentC's entry point, receives
     * ViewWithFragmentC.Builder with no factory method written by hand.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only on ActivityC, so every FragmentC is created beneath an activity component and
   * inherits its bindings. This module supplies the builder that ActivityC's
   * FragmentComponentBuilderEntryPoint returns.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentComponentBuilder to FragmentC.Builder. Hilt's fragment manager asks for the
     * interface type, so without this line the entry point would have nothing to return.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC beside the fragment builder module, which makes ViewC a sibling of
   * FragmentC. The two share the activity's bindings, but neither can see the other's scoped
   * objects.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets the ViewComponentBuilderEntryPoint on ActivityC return ViewC.Builder when a caller asks
     * for the framework's ViewComponentBuilder type.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than ActivityC, so view models are built beneath the
   * retained component and cannot receive activity-scoped objects. An activity-scoped object held
   * by a view model would outlive the activity that owned it once that activity is recreated.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder, the builder type HiltViewModelFactory works with, to
     * ViewModelC.Builder. A ViewModelC can be built only because of this mapping.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Also installed on ActivityRetainedC, which makes ActivityC and ViewModelC siblings under one
   * retained parent. Both share retained-scope objects, but neither sees the other's own bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder, so the
     * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements can hand it to Hilt's
     * activity manager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which places ActivityRetainedC directly under the root. Retained
   * objects can therefore use application-wide bindings but nothing that belongs to an activity.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, so the
     * retained-component builder entry point on SingletonC can supply it whenever an activity
     * first needs its retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC only, so ServiceC hangs directly off the root with no activity or
   * retained component between them. A service therefore never sees activity, fragment or
   * view-model bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Binds ServiceComponentBuilder to ServiceC.Builder, the type that
     * ServiceComponentBuilderEntryPoint on SingletonC returns to Hilt's service manager.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
