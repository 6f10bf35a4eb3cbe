/*
 * Checks the course plan and food screens, which show the content of whatever day is tapped on a
 * week calendar that can page between weeks and expand to a month. tile finds a Home grid tile by
 * building each adapter view and searching it with find, a depth-first text match. pick counts the
 * weeks between two Mondays to know how many times to press a header arrow, then taps the day's
 * number. Each test compares the shown panels and texts with what the fake server holds for the
 * picked day, including the no-data panel for failed or empty answers.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.widget.CollapseCalendarView;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.junit.Test;

/** Course plan and food: the day picked on the week calendar. */
public class HomeCourseTest extends AppTestCase {

    /** The Home tab's tile with this title, as the grid shows it. */
    static View tile(MainActivity main, String title) {
        // Builds each tile from the adapter rather than reading the grid's children, so it works
        // before the grid has laid out. It returns the first tile containing the title and throws
        // if none does.
        GridView grid = main.findViewById(R.id.id_my_gridview);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, grid);
            if (find(v, title) != null) {
                return v;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    static TextView find(View v, String text) {
        // Matches only exact text. Children are searched in order and depth first, and the first
        // match is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pages the week calendar from the week of {@code shown} to the day's week and taps the day. */
    static void pick(CollapseCalendarView calendar, LocalDate shown, LocalDate day) {
        // Both dates are moved back to their Monday, because withDayOfWeek(1) gives Monday in
        // Joda-Time. For a Wednesday shown and the Thursday a week later, weeks is 1, so header
        // child 2 is clicked once. For a negative count, child 0 is clicked that many times.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        int weeks = Weeks.weeksBetween(shown.withDayOfWeek(1), day.withDayOfWeek(1)).getWeeks();
        for (int i = 0; i < Math.abs(weeks); i++) {
            click(header.getChildAt(weeks > 0 ? 2 : 0));
        }
        // Child 2 of the calendar holds the day cells; the first cell showing the day-of-month
        // number is tapped.
        click(find(calendar.getChildAt(2), String.valueOf(day.getDayOfMonth())));
    }

    private String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void courseOfPickedDay() throws Exception {
        MainActivity main = login();
        click(tile(main, "课程安排"));
        HomeCourseNewActivity course = next(main, HomeCourseNewActivity.class);
        TextView morning = course.findViewById(R.id.id_morning_content_tv);
        waitFor(() -> morning.getText().length() > 0);
        assertEquals("语言：小蝌蚪找妈妈", morning.getText().toString());
        assertEquals("手工：折纸青蛙", text(course, R.id.id_afternoon_content_tv));

        // a day whose course is pictures: the week remark and one picture an entry
        pick(course.findViewById(R.id.calendar), LocalDate.now(), LocalDate.now().plusDays(1));
        View week = course.findViewById(R.id.id_week_course_lin);
        waitFor(() -> week.getVisibility() == View.VISIBLE);
        assertEquals("本周主题：春天来了", text(course, R.id.id_week_content));
        assertEquals(2, ((RecyclerView) course.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());
        assertEquals(View.GONE, course.findViewById(R.id.id_course_lin).getVisibility());

        // The week shown is now tomorrow's, so the pick pages from there to two days ago.
        pick(course.findViewById(R.id.calendar), LocalDate.now().plusDays(1), LocalDate.now().minusDays(2));
        waitFor(() -> week.getVisibility() == View.GONE);
        assertEquals("数学：认识数字5", morning.getText().toString());
        assertEquals("音乐：春天在哪里", text(course, R.id.id_afternoon_content_tv));

        // a 1st that isn't a Monday: its week starts in the month before, and the month view
        // opens on the picked day's month
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        // Moves on a month while the 1st is a Monday, so the chosen 1st has days from the previous
        // month in its week.
        while (first.getDayOfWeek() == DateTimeConstants.MONDAY) {
            first = first.plusMonths(1);
        }
        CollapseCalendarView calendar = course.findViewById(R.id.calendar);
        pick(calendar, LocalDate.now().minusDays(2), first);
        waitForAnswers();
        // Header child 1 is the title. Clicking it expands the month view, and the title then
        // reads the picked day's year and month with an up arrow.
        TextView title = (TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
        click(title);
        assertEquals(first.getYear() + "年" + first.getMonthOfYear() + "月 ▴", title.getText().toString());
    }

    /** A day whose course fails with another error shows the no-data panel, not the former day's course. */
    @Test
    public void failedDayHidesFormerCourse() throws Exception {
        MainActivity main = login();
        click(tile(main, "课程安排"));
        HomeCourseNewActivity course = next(main, HomeCourseNewActivity.class);
        TextView morning = course.findViewById(R.id.id_morning_content_tv);
        waitFor(() -> morning.getText().length() > 0);
        // the login has run out: the picked day's course answers 401
        server.getStore().add("tokens", new JsonObject());
        pick(course.findViewById(R.id.calendar), LocalDate.now(), LocalDate.now().minusDays(2));
        waitForAnswers();
        assertEquals(View.VISIBLE, course.findViewById(R.id.id_no_data_lin).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.id_course_lin).getVisibility());
    }

    @Test
    public void foodOfPickedDay() throws Exception {
        MainActivity main = login();
        click(tile(main, "营养餐谱"));
        HomeFoodActivity food = next(main, HomeFoodActivity.class);
        // today has a week text and pictures
        TextView weekText = food.findViewById(R.id.id_week_content);
        // Today's menu comes as a week text with 2 pictures.
        waitFor(() -> weekText.getText().length() > 0);
        assertEquals("今日特色：番茄牛腩", weekText.getText().toString());
        RecyclerView imgs = food.findViewById(R.id.id_imgs_recy);
        assertEquals(2, imgs.getAdapter().getItemCount());

        // a day's meals, each slot with its text, and the slots' pictures
        pick(food.findViewById(R.id.calendar), LocalDate.now(), LocalDate.now().minusDays(2));
        View meals = food.findViewById(R.id.id_course_lin);
        // A day with meals shows the meal panel and hides the week panel. Every slot's text is
        // checked, and the recycler still holds 2 pictures, now for the slots.
        waitFor(() -> meals.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, food.findViewById(R.id.id_week_food_lin).getVisibility());
        assertEquals("豆浆、包子", text(food, R.id.id_breakfast_content_tv));
        assertEquals("香蕉", text(food, R.id.id_morning_meal_content_tv));
        assertEquals("米饭、清蒸鱼、西兰花", text(food, R.id.id_lunch_content_tv));
        assertEquals("牛奶", text(food, R.id.id_lunch_meal_content_tv));
        assertEquals("馄饨", text(food, R.id.id_dinner_content_tv));
        assertEquals(2, imgs.getAdapter().getItemCount());
        assertTrue(imgs.isShown());
    }

    /** A day with no course (40013) and a day with no menu (404) show the no-data panel. */
    @Test
    public void dayWithNothingShowsNoData() throws Exception {
        MainActivity main = login();
        click(tile(main, "课程安排"));
        HomeCourseNewActivity course = next(main, HomeCourseNewActivity.class);
        TextView morning = course.findViewById(R.id.id_morning_content_tv);
        waitFor(() -> morning.getText().length() > 0);
        // A week ahead has no course, and a week back has no menu. Each pick first pages the
        // calendar by one week.
        pick(course.findViewById(R.id.calendar), LocalDate.now(), LocalDate.now().plusDays(7));
        waitFor(() -> course.findViewById(R.id.id_no_data_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, course.findViewById(R.id.id_course_lin).getVisibility());

        click(tile(main, "营养餐谱"));
        HomeFoodActivity food = next(main, HomeFoodActivity.class);
        TextView weekText = food.findViewById(R.id.id_week_content);
        waitFor(() -> weekText.getText().length() > 0);
        pick(food.findViewById(R.id.calendar), LocalDate.now(), LocalDate.now().minusDays(7));
        // For the food screen, both the week panel and the meal panel must be hidden.
        waitFor(() -> food.findViewById(R.id.id_no_data_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, food.findViewById(R.id.id_week_food_lin).getVisibility());
        assertEquals(View.GONE, food.findViewById(R.id.id_course_lin).getVisibility());
    }
}
