package co.peldario.wms.data.network.model.common

import co.peldario.wms.data.network.model.login.ProductCategories

/** A product category; the same one users, locations and products name as ProductCategories. */
typealias ProductCategory = ProductCategories
