/*
 * Drives the school-bus tracking screen through Robolectric against the test server's seeded
 * store. It logs in, opens the screen from its home-grid tile, then checks the car list, the date
 * line and the track rows as a car or a day is picked. The helpers do four jobs: find a grid tile
 * by its title, read the texts of a list's rows, wait until the track list has a given row count
 * with the no-track text shown or hidden to match, and pick a day through the date dialog. The
 * second test empties the store's car array and then builds the screen directly.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** School bus: the car list, and the picked car's track on the picked day. */
public class HomeGpsActivityTest extends AppTestCase {

    /**
     * Polls the home grid until a child's title equals the given text and returns that child. The
     * one-element array lets the lambda hand the match out, and the null check covers polls made
     * before the grid exists. If two tiles share a title, the last one scanned wins.
     */
    private View tile(final MainActivity main, final String title) throws Exception {
        final View[] found = new View[1];
        waitFor(() -> {
            GridView grid = main.findViewById(R.id.id_my_gridview);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.item_title);
                if (title.contentEquals(t.getText())) {
                    found[0] = grid.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the list's rows. */
    private static List<String> rows(ListView list, int textId) {
        // Only the rows currently laid out as children are read, so the result can lag behind the
        // adapter until a layout pass.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A textId of 0 means each row is itself the TextView, as in the track list; any other
            // id is looked up inside the row, as with the car name.
            TextView t = textId == 0 ? (TextView) list.getChildAt(i) : (TextView) list.getChildAt(i).findViewById(textId);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** Waits for the track list to show n points (0: the no-track text). */
    private void waitForTrack(final HomeGpsActivity gps, final int n) throws Exception {
        final ListView track = gps.findViewById(R.id.id_gps_list);
        final View nodata = gps.findViewById(R.id.id_nodata_tv);
        // The condition ties the row count to the no-track view. For n = 4 it needs four rows with
        // the text GONE; for n = 0 it needs no rows with the text not GONE.
        waitFor(() -> track.getChildCount() == n && (n > 0) == (nodata.getVisibility() == View.GONE));
    }

    /**
     * Taps the date line to open the picker, sets the day, then confirms with the positive button;
     * the screen reloads the track for the confirmed day.
     */
    private void pickDate(HomeGpsActivity gps, LocalDate day) {
        click(gps.findViewById(R.id.id_date_tv));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months are zero-based, so a March day (month value 3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void pickedCarShowsItsTrackOfPickedDay() throws Exception {
        MainActivity main = login();
        click(tile(main, "校车轨迹"));
        final HomeGpsActivity gps = next(main, HomeGpsActivity.class);
        ListView cars = gps.findViewById(R.id.id_car_list);
        ListView track = gps.findViewById(R.id.id_gps_list);
        String today = LocalDate.now().toString();

        // the first car is picked at once: today's four points, in time order
        waitForTrack(gps, 4);
        assertEquals(java.util.Arrays.asList("1号校车（京A12345）", "2号校车（京A54321）"), rows(cars, R.id.id_car_name));
        assertEquals(today, ((TextView) gps.findViewById(R.id.id_date_tv)).getText().toString());
        // The first and fourth points carry ascending times of the same day, so the rows come in
        // time order.
        assertEquals(today + " 07:30:00    经度 116.397128  纬度 39.916527", rows(track, 0).get(0));
        assertEquals(today + " 07:45:00    经度 116.410300  纬度 39.923800", rows(track, 0).get(3));

        // Tapping the second car reloads the track for the same day, this time with three points.
        click(cars.getChildAt(1));
        waitForTrack(gps, 3);
        assertEquals(today + " 07:20:00    经度 116.380000  纬度 39.900000", rows(track, 0).get(0));

        // yesterday: the first car drove two points, the second none
        pickDate(gps, LocalDate.now().minusDays(1));
        // The second car stays picked after the day changes, and it has no points yesterday.
        waitForTrack(gps, 0);
        assertEquals("当天没有轨迹", ((TextView) gps.findViewById(R.id.id_nodata_tv)).getText().toString());
        click(cars.getChildAt(0));
        waitForTrack(gps, 2);
        assertEquals(LocalDate.now().minusDays(1) + " 07:40:00    经度 116.404100  纬度 39.920200", rows(track, 0).get(1));
    }

    @Test
    public void noCarShowsNoCarTextAndHidesTheCarList() throws Exception {
        login();
        // Removes every car from the store's array in place, so the server finds none when the
        // screen asks.
        JsonArray cars = server.getStore().getAsJsonArray("cars");
        while (cars.size() > 0) {
            cars.remove(0);
        }
        // The screen is built directly rather than from the home grid; login() above has already
        // run.
        final HomeGpsActivity gps = Robolectric.buildActivity(HomeGpsActivity.class).setup().get();
        final TextView nodata = gps.findViewById(R.id.id_nodata_tv);
        waitFor(() -> nodata.getVisibility() == View.VISIBLE);
        assertEquals("暂无校车", nodata.getText().toString());
        // With no cars the list is hidden, and the no-data view shows the no-car text instead of
        // the no-track one.
        assertEquals(View.GONE, gps.findViewById(R.id.id_car_list).getVisibility());
    }
}
