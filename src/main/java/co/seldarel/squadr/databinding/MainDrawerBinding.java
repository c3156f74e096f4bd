/*
 * Holds the typed views of a drawer screen for its subclasses. The constructor stores the tab bar,
 * drawer layout, gradient container and pager as public final fields. It also keeps the two
 * included bindings, header and settings menu, and links each of them as a child of this binding.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import co.seldarel.squadr.customs.BlockedViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {
  public final TabLayout bottomMenu;
  public final DrawerProfileBinding drawerHeader;
  public final DrawerLayout drawerLayout;
  public final AbstractSettingsBinding drawerMenu;
  public final LinearLayout menuGradient;
  public final BlockedViewPager viewPager;
  protected MainDrawerBinding(Object bindingComponent, View root_, int localFieldCount,
      TabLayout bottomMenu, DrawerProfileBinding drawerHeader, DrawerLayout drawerLayout,
      AbstractSettingsBinding drawerMenu, LinearLayout menuGradient, NavigationView navView,
      ProgressBar progressBar, BlockedViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.bottomMenu = bottomMenu;
    this.drawerHeader = drawerHeader;
    // Registers the header as a child binding so it takes part in this binding's rebinding and
    // lifecycle handling.
    setContainedBinding(this.drawerHeader);
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    // The settings include is linked the same way as the drawerHeader include.
    setContainedBinding(this.drawerMenu);
    this.menuGradient = menuGradient;
    this.viewPager = viewPager;
  }
}
