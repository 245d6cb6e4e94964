/*
 * Binds a loading-unit row with two image buttons (checked and print), an icon, label and level
 * texts, and two FrameLayout containers, llHeanders and productsLayout. inflate builds the row and
 * bind finds all seven children under the root. The root LinearLayout is also exposed as
 * itemMainLayout. bind puts nothing into the containers, so callers add headers or product views
 * to them after binding. A missing child makes bind throw with that child's id.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

public final class ViewCreateLoadingUnitFragmentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageButton, so it can take clicks while showing the checked image.
     */
    @NonNull
    public final ImageButton imgChecked;

    @NonNull
    public final ImageButton imgPrint;

    @NonNull
    public final LinearLayout itemMainLayout;

    /**
     * A container left empty here. Callers add content to it through this field.
     */
    @NonNull
    public final FrameLayout llHeanders;

    @NonNull
    public final ImageView loadingUnitIcon;

    @NonNull
    public final TextView loadingUnitLabel;

    @NonNull
    public final TextView loadingUnitLevel;

    /**
     * Also only a container at bind time, with any product views added by the caller.
     */
    @NonNull
    public final FrameLayout productsLayout;

    private ViewCreateLoadingUnitFragmentItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton imgChecked, @NonNull ImageButton imgPrint,
            @NonNull LinearLayout itemMainLayout, @NonNull FrameLayout llHeanders,
            @NonNull ImageView loadingUnitIcon, @NonNull TextView loadingUnitLabel,
            @NonNull TextView loadingUnitLevel, @NonNull FrameLayout productsLayout) {
        this.rootView = rootView;
        this.imgChecked = imgChecked;
        this.imgPrint = imgPrint;
        this.itemMainLayout = itemMainLayout;
        this.llHeanders = llHeanders;
        this.loadingUnitIcon = loadingUnitIcon;
        this.loadingUnitLabel = loadingUnitLabel;
        this.loadingUnitLevel = loadingUnitLevel;
        this.productsLayout = productsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCreateLoadingUnitFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCreateLoadingUnitFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent for layout params but does not attach. addView attaches
        // only on request, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_create_loading_unit_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreateLoadingUnitFragmentItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // The lookup order is imgChecked, imgPrint, then llHeanders through productsLayout. With
        // both imgPrint and productsLayout absent, the message names imgPrint, because the block
        // is left at the first null.
        missingId: {
            id = R.id.imgChecked;
            ImageButton imgChecked = ViewBindings.findChildViewById(rootView, id);
            if (imgChecked == null) {
                break missingId;
            }

            id = R.id.imgPrint;
            ImageButton imgPrint = ViewBindings.findChildViewById(rootView, id);
            if (imgPrint == null) {
                break missingId;
            }

            // The root itself, cast rather than looked up. It runs after the two button lookups,
            // so a missing button is reported before any ClassCastException from a
            // non-LinearLayout root.
            LinearLayout itemMainLayout = (LinearLayout) rootView;

            id = R.id.llHeanders;
            FrameLayout llHeanders = ViewBindings.findChildViewById(rootView, id);
            if (llHeanders == null) {
                break missingId;
            }

            id = R.id.loadingUnitIcon;
            ImageView loadingUnitIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingUnitIcon == null) {
                break missingId;
            }

            id = R.id.loadingUnitLabel;
            TextView loadingUnitLabel = ViewBindings.findChildViewById(rootView, id);
            if (loadingUnitLabel == null) {
                break missingId;
            }

            id = R.id.loadingUnitLevel;
            TextView loadingUnitLevel = ViewBindings.findChildViewById(rootView, id);
            if (loadingUnitLevel == null) {
                break missingId;
            }

            id = R.id.productsLayout;
            FrameLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
            if (productsLayout == null) {
                break missingId;
            }

            // The root is cast once more for rootView, so getRoot and itemMainLayout return the
            // same object.
            return new ViewCreateLoadingUnitFragmentItemBinding((LinearLayout) rootView, imgChecked,
                    imgPrint, itemMainLayout, llHeanders, loadingUnitIcon, loadingUnitLabel,
                    loadingUnitLevel, productsLayout);
        }
        // id still holds the view that was not found, because each lookup sets id first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
