/*
 * Declares the abstract binding for one ranking row. It exposes the rank, name and points texts,
 * while the subclass applies an EntityResult through setEntity. The static inflate methods create
 * a row from R.layout.item_ranking_entity.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.data.models.league.EntityResult;

public abstract class ItemRankingEntityBinding extends ViewDataBinding {
  public final TextView rankText;

  public final TextView nameText;

  public final TextView pointsText;

  protected ItemRankingEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View iconImage, TextView rankText, TextView textPoints,
      TextView textViewName, TextView textViewPoints, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    // nameText and pointsText are filled from the textViewName and textViewPoints arguments. The
    // container, icon, textPoints and divider arguments are not stored.
    this.rankText = rankText;
    this.nameText = textViewName;
    this.pointsText = textViewPoints;
  }

  public abstract void setEntity(EntityResult entity);

  /**
   * Null until setEntity stores a value; the subclass reads it when it binds the row.
   */
  protected EntityResult entity;

  public static ItemRankingEntityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankingEntityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the parent only provides layout parameters, as suits a recycled
    // list row.
    return ViewDataBinding.<ItemRankingEntityBinding>inflateInternal(inflater, R.layout.item_ranking_entity, root, attachToRoot, component);
  }
}
