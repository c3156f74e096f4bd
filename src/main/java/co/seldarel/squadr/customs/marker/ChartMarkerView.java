/*
 * Chart marker that shows the highlighted entry's value as text, formatted according to the
 * chartType string given at construction. Candle entries show their high value and other entries
 * their y value, with a distance unit, speed formatting, an altitude unit or a bare number picked
 * by matching chartType against fixed names. The distance-unit preference picks the unit label.
 */
package co.seldarel.squadr.customs.marker;

import android.content.Context;
import android.widget.TextView;


import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.units.DistanceUnit;
import co.seldarel.squadr.util2.FormatUtils;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class ChartMarkerView extends MarkerView {

    private TextView contentText;
    private String chartType;

    public ChartMarkerView(Context context, int layoutResource, String chartType) {
        super(context, layoutResource);

        // The layout passed in must contain a TextView with id tvContent, which refreshContent
        // writes into.
        contentText = (TextView) findViewById(R.id.tvContent);

        // this markerview only displays a textview

        setOffset(-(getWidth() / 2), -getHeight());

        this.chartType = chartType;
    }

    // centres the marker horizontally above the highlighted point, using the measured size
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // sets the text for the given entry, formatted by chart type
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String text = "";

        if(e instanceof CandleEntry){
            CandleEntry entry = (CandleEntry) e;
            // chartType must be non-null, since every branch calls equals on it. SeasonDistance,
            // SeasonSpeed, MonthSteps and SaisonPoints are matched only in the non-candle branch
            // below, so a candle entry with those types shows empty text.
            if (chartType.equals("RunDistance") || chartType.equals("MonthDistance")){

                String unitType = " mi";
                // Any stored unit other than the miles value gives km.
                if(!PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())){
                    unitType = " km";
                }
                text = entry.getHigh() + unitType;
            }else if (chartType.equals("RunPoints") || chartType.equals("MonthPoints")){
                text = "" + entry.getHigh();
            }else if (chartType.equals("RunSpeed") || chartType.equals("MonthSpeed")
                    || chartType.equals("Speed") || chartType.equals("Split")){
                text = FormatUtils.Companion.formatSpeed(entry.getHigh()) + " " + FormatUtils.Companion.getSpeedUnitLabel();
            }
            else if (chartType.equals("Altitude")){
                String unitType = " m";
                if(PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())){
                    unitType = " f";
                }
                text =  entry.getHigh() + unitType;
            }
            contentText.setText(text);
            return;
        }


        if(chartType.equals("RunDistance") || chartType.equals("MonthDistance") || chartType.equals("SeasonDistance")){
            String unitType = " mi";
            if(!PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())){
                unitType = " km";
            }
            text = e.getY() + unitType;
        }else if (chartType.equals("MonthSteps") || chartType.equals("RunPoints") || chartType.equals("MonthPoints") ||chartType.equals("SaisonPoints")){
            // Floored before the int cast, so 12.7 shows as 12 and -0.5 as -1.
            text = "" + (int)Math.floor(e.getY());
        }else if (chartType.equals("RunSpeed") || chartType.equals("MonthSpeed") || chartType.equals("SeasonSpeed") ||
                chartType.equals("Speed") || chartType.equals("Split")){
            text = FormatUtils.Companion.formatSpeed(e.getY()) + " " + FormatUtils.Companion.getSpeedUnitLabel();
        } else if (chartType.equals("Altitude")){
            String unitType = " m";
            if(PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())){
                unitType = " f";
            }
            text =  e.getY() + unitType;
        }

        // A type matching none of the names leaves text empty, which clears the label.
        contentText.setText(text);
    }

}
