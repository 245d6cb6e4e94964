package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * This binding class is responsible for binding the layout components of the fragment
 * associated with a calendar view. It holds references to the views defined in the
 * layout 'fragment_calendar', providing direct access to the UI elements from the
 * fragment code without manual view lookups with `findViewById`.
 */

public final class FragmentCalendarBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Required child; bind fails when the layout lacks a view with this id.
     */
    public final MaterialCalendarView calendarView;

    private FragmentCalendarBinding(LinearLayout rootView, MaterialCalendarView calendarView) {
        this.rootView = rootView;
        this.calendarView = calendarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation so bind gets the layout root; attaching happens only through addView.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.calendarView;
            // A view with this id that is not a MaterialCalendarView throws ClassCastException
            // here instead of the missing-view error.
            MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a missing calendar is reported ahead of a
            // wrong root type.
            return new FragmentCalendarBinding((LinearLayout) rootView, calendarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
