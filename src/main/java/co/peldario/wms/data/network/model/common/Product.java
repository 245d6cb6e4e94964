/*
 * Holds a catalogue product as the server sends it, and passes it between components as a
 * Parcelable by writing the whole object to JSON with one shared Gson and reading it back. Gson
 * builds the object through the no-argument constructor, so fields missing from the JSON keep
 * their initial values: empty name, "none" management type, empty lists and map, and active true.
 * The type checks compare managementType with the ProductTypeEnum values. Equality and hash code
 * use only the id.
 */
package co.peldario.wms.data.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.peldario.wms.data.network.model.login.ProductCategories;
import co.peldario.wms.utils.ProductTypeEnum;

/**
 * A product of the tenant's catalogue. Java, so that Kotlin callers may read the type checks both
 * as properties and as calls (isTypeNone and isTypeNone()). Two products are the same when their
 * ids are.
 */
public class Product implements Parcelable {
    /**
     * One instance serves both writeToParcel and CREATOR, so the parcel holds exactly Gson's JSON
     * of the fields.
     */
    private static final Gson GSON = new Gson();

    private int id;
    private String name = "";
    /**
     * Until the server sets another type, isTypeNone is true and the lot and serial checks are
     * false.
     */
    private String managementType = ProductTypeEnum.NONE_TYPE.getManagementType();
    private String articleNumber;
    private String sku;
    private List<String> barcodes = new ArrayList<>();
    private Integer units_per_sales_package;
    private String sales_measure_units;
    private List<ProductCategories> productCategories = new ArrayList<>();
    private Integer merchantId;
    private Double weight;
    private Double width;
    private Double height;
    private Double length;
    private Map<String, Object> attributesMap = new HashMap<>();
    private boolean active = true;

    /**
     * Gson uses this constructor, which lets the field defaults above apply.
     */
    public Product() {}

    public int getId() { return id; }

    public String getName() { return name; }

    /** "lot", "serial" or "none" (ProductTypeEnum). */
    public String getManagementType() { return managementType; }

    public String getArticleNumber() { return articleNumber; }

    public String getSku() { return sku; }

    public List<String> getBarcodes() { return barcodes; }

    /**
     * The underscored names match the JSON keys, since Gson maps field names as they stand.
     */
    public Integer getUnits_per_sales_package() { return units_per_sales_package; }

    public String getSales_measure_units() { return sales_measure_units; }

    public List<ProductCategories> getProductCategories() { return productCategories; }

    public Integer getMerchantId() { return merchantId; }

    public Double getWeight() { return weight; }

    public Double getWidth() { return width; }

    public Double getHeight() { return height; }

    public Double getLength() { return length; }

    /** Free attributes of the product, e.g. "image_url". */
    public Map<String, Object> getAttributesMap() { return attributesMap; }

    public boolean getActive() { return active; }

    /**
     * The constant is compared first, so a null managementType gives false instead of throwing.
     */
    public boolean isTypeNone() { return ProductTypeEnum.NONE_TYPE.getManagementType().equals(managementType); }

    public boolean isTypeLot() { return ProductTypeEnum.LOT_TYPE.getManagementType().equals(managementType); }

    public boolean isTypeSerial() { return ProductTypeEnum.SERIAL_TYPE.getManagementType().equals(managementType); }

    @Override
    public boolean equals(Object other) { return other instanceof Product && ((Product) other).id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public int describeContents() { return 0; }

    /** The product travels as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(GSON.toJson(this)); }

    /**
     * Reads back the single JSON string that writeToParcel wrote.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) { return GSON.fromJson(source.readString(), Product.class); }

        @Override
        public Product[] newArray(int size) { return new Product[size]; }
    };
}
