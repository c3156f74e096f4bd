package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import co.seldarel.squadr.customs.BlockedViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract holder for the drawer screen's views. A subclass supplies them from the inflated
 * layout, and the fields are fixed once constructed.
 */
public abstract class MainDrawerBinding extends ViewDataBinding {
  public final TabLayout tabLayout;
  public final DrawerProfileBinding toolbar;
  public final DrawerLayout drawerLayout;
  public final AbstractSettingsBinding navDrawer;
  public final LinearLayout contentLayout;
  public final BlockedViewPager viewPager;
  protected MainDrawerBinding(Object bindingComponent, View root_, int localFieldCount,
      TabLayout tabLayout, DrawerProfileBinding toolbar, DrawerLayout drawerLayout,
      AbstractSettingsBinding navDrawer, LinearLayout contentLayout, NavigationView navView,
      ProgressBar progressBar, BlockedViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Links the included binding to this one, so a rebind it requests is routed through this
    // binding.
    setContainedBinding(this.toolbar);
    this.drawerLayout = drawerLayout;
    this.navDrawer = navDrawer;
    // The settings include is linked the same way as the toolbar include.
    setContainedBinding(this.navDrawer);
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }
}
