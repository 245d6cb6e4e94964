/*
 * Wraps the inflated fragment_home_incoming layout so callers reach its tab strip and pager
 * through typed fields. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required child and builds the binding only after every lookup succeeds. The root
 * LinearLayout is held twice: as rootView, which getRoot returns, and as homeIncomingFragment.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.peldario.wms.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeIncomingFragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeIncomingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeIncomingFragment, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeIncomingFragment = homeIncomingFragment;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout parameters. Attaching is
    // done separately by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIncomingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break out of the labeled block id still names the
    // view that failed. For example, a found tabLayout with no viewPager leaves R.id.viewPager in
    // id.
    missingId: {
      LinearLayout homeIncomingFragment = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeIncomingBinding((LinearLayout) rootView, homeIncomingFragment,
          tabLayout, viewPager);
    }
    // getResourceName gives the package-qualified form such as package:id/viewPager, which is
    // appended to the exception message. The local String may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
