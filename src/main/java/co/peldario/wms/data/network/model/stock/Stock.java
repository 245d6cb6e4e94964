/*
 * A stock row: a quantity of a product on a location, with an optional batch id, the linked batch,
 * product and location objects, and the amount the user picked from it. Only quantity and batch
 * can change after construction; every other field is set by the constructor or by Gson. To cross
 * Android parcels, writeToParcel turns the whole object into one JSON string with a shared Gson,
 * and CREATOR parses that string back. Anything Gson can serialize therefore travels with the
 * parcel, nested objects included.
 */
package co.peldario.wms.data.network.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import co.peldario.wms.data.network.model.batch.Batch;
import co.peldario.wms.data.network.model.common.Location;
import co.peldario.wms.data.network.model.common.Product;

/**
 * A quantity of a product (and batch) on a location; selectedQuantity is how much of it the user
 * chose. Java, so that callers may read the batch and product as present or absent as they need.
 */
public class Stock implements Parcelable {
    /**
     * Shared by writeToParcel and CREATOR, so both sides use the same field mapping. Because it is
     * static, Gson leaves it out of the JSON.
     */
    private static final Gson GSON = new Gson();

    private int id;
    private int quantity;
    private int productId;
    private int locationId;
    /**
     * Boxed so that it can be null, unlike the int ids beside it.
     */
    private Integer batchId;
    private Batch batch;
    private Product product;
    private Location location;
    /**
     * There is no setter, so it keeps the value given at construction or read from JSON.
     */
    private int selectedQuantity;

    public Stock(int id, int quantity, int productId, int locationId, Integer batchId, Batch batch,
                 Product product, Location location, int selectedQuantity) {
        this.id = id;
        this.quantity = quantity;
        this.productId = productId;
        this.locationId = locationId;
        this.batchId = batchId;
        this.batch = batch;
        this.product = product;
        this.location = location;
        this.selectedQuantity = selectedQuantity;
    }

    public int getQuantity() { return quantity; }

    public void setQuantity(int quantity) { this.quantity = quantity; }

    public int getProductId() { return productId; }

    public int getLocationId() { return locationId; }

    public Integer getBatchId() { return batchId; }

    public Batch getBatch() { return batch; }

    public void setBatch(Batch batch) { this.batch = batch; }

    public Product getProduct() { return product; }

    public Location getLocation() { return location; }

    public int getSelectedQuantity() { return selectedQuantity; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(GSON.toJson(this)); }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel source) { return GSON.fromJson(source.readString(), Stock.class); }

        @Override
        public Stock[] newArray(int size) { return new Stock[size]; }
    };
}
