/*
 * Builds a bottom popup with three wheels for year, month and day, and hands the confirmed choice
 * to a registered callback. The constructor fills the year, month and day string lists, wraps each
 * in a WheelAdapter, and adds scroll listeners that copy the chosen entry into endYear, endMonth
 * and endDay. When the month changes, or the year changes while February is chosen, the day list
 * is refilled in place with 28, 29, 30 or 31 entries, and the day wheel gets a new adapter and
 * position. A show method preselects items, syncs the three fields from the wheels and opens the
 * window, and confirm passes the fields to the callback.
 */
package com.valtetor.conveniencemedical.views.dataPopupWindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.dataPopupWindow.adapter.WheelAdapter;
import com.valtetor.conveniencemedical.views.wheel.OnWheelScrollListener;
import com.valtetor.conveniencemedical.views.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mobi.zendetro.cma.R;

public class AllDateView {
    private Context mContext;
    private View dataView;
    private PopupWindow mPopupWindow;
    private Resources res;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Exclusive lower bound: initYear starts the year list at MIN_YEAR + 1.
     */
    private final int MIN_YEAR = 1920;
    /**
     * The selected values as list strings. They stay "00" until show or a wheel scroll sets them,
     * and confirm reports whatever they hold.
     */
    private String endYear = "00";
    private String endMonth = "00";
    private String endDay = "00";

    /**
     * These formatters use the default locale. They turn date into the strings that initYear,
     * initDay and show(View) match against the lists.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * These are the backing lists for the wheels. endDayList is cleared and refilled in place
     * whenever the month length changes.
     */
    private ArrayList<String> endYearList = new ArrayList<>();
    private ArrayList<String> endMonthList = new ArrayList<>();
    private ArrayList<String> endDayList = new ArrayList<>();

    private WheelAdapter  monthAdapter,dayAdapter;

    /**
     * Captured once in the constructor, so show(View) preselects the date the picker was created
     * on, not the date it is shown.
     */
    private Date date;

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    /**
     * Returns the field itself, so callers share the list that the listeners and init methods
     * fill.
     */
    public ArrayList<String> getEndYearList() {
        return endYearList;
    }

    public ArrayList<String> getEndMonthList() {
        return endMonthList;
    }

    public ArrayList<String> getEndDayList() {
        return endDayList;
    }

    public onDismissLinear getOnDismissLinear() {
        return OnDismissLinear;
    }

    public void setOnDismissLinear(onDismissLinear onDismissLinear) {
        OnDismissLinear = onDismissLinear;
    }

    private onDismissLinear OnDismissLinear;

    /**
     * Callback for the confirm button. It receives the three selected strings as they are held in
     * the fields.
     */
    public interface onDismissLinear {
        void select(String year, String month, String day);
    }

    /**
     * Order matters here. date must be set before initYear and initDay read it, and the lists must
     * be filled before the adapters wrap them. initPopupWindow runs last, so the window exists
     * before any show call.
     */
    public AllDateView(Context mContext) {
        this.mContext = mContext;
        this.res = mContext.getResources();
        dataView = LayoutInflater.from(this.mContext).inflate(R.layout.all_date_popwindow_layout, null);
        yearWheel = (WheelView) dataView.findViewById(R.id.year);
        monthWheel = (WheelView) dataView.findViewById(R.id.month);
        dayWheel = (WheelView) dataView.findViewById(R.id.day);

        Button endDone = (Button) dataView.findViewById(R.id.ensure_tv);
        Button cancel_Btn = (Button) dataView.findViewById(R.id.cancel_tv);

        // Confirm reports the stored fields, not the wheels' current items, so the fields must
        // already be synced by show or a scroll.
        endDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    // The listener must be set before confirm is pressed.
                    getOnDismissLinear().select(getEndYear(),getEndMonth(),getEndDay());
                    mPopupWindow.dismiss();
                }
            }
        });
        // Cancel closes the window without calling the callback, so the fields keep their values
        // from the last sync or scroll.
        cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });


        date = new Date();

        initYear();
        initMonth();
        initDay();

        WheelAdapter yearAdapter = new WheelAdapter(mContext, getEndYearList());
        monthAdapter = new WheelAdapter(mContext, getEndMonthList());
        dayAdapter = new WheelAdapter(mContext, getEndDayList());

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Stores the new year. Only February needs its day list rebuilt, because its
                // length of 28 or 29 days depends on the year.
                setEndYear(endYearList.get(wheel.getCurrentItem()));

                if (Integer.parseInt(getEndMonth()) == 2) {
                    if (isLeapYear(getEndYear())) {
                        // The size check skips the rebuild when the list already has the right
                        // length. For example, moving between two leap years keeps the 29-day list
                        // and the wheel position.
                        if (endDayList.size() != 29) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_29)));
                            // A new adapter is set before setCurrentItem, so the index refers to
                            // the refilled list.
                            dayAdapter = new WheelAdapter(mContext, endDayList);
                            dayWheel.setViewAdapter(dayAdapter);
                            // A day past the 29-entry list is missing, so the wheel falls back to the
                            // first item instead of a missing position.
                            if (Integer.parseInt(getEndDay()) > 29) {
                                dayWheel.setCurrentItem(0);
                            } else {
                                dayWheel.setCurrentItem(getPosition(getEndDay(), endDayList));
                            }
                        }
                    } else {
                        if (endDayList.size() != 28) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_28)));
                            dayAdapter = new WheelAdapter(mContext, endDayList);
                            dayWheel.setViewAdapter(dayAdapter);
                            // For example, day "29" is greater than 28 when moving to a common
                            // year, so the wheel returns to index 0 rather than an index the
                            // 28-entry list lacks.
                            if (Integer.parseInt(getEndDay()) > 28) {
                                dayWheel.setCurrentItem(0);
                            } else {
                                dayWheel.setCurrentItem(getPosition(getEndDay(), endDayList));
                            }
                        }
                    }
                }
                // Re-reads the day from the wheel, because the rebuild above may have moved it.
                setEndDay(endDayList.get(dayWheel.getCurrentItem()));
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                setEndMonth(endMonthList.get(wheel.getCurrentItem()));

                // Groups months by length. The default branch covers 4, 6, 9, 11 and any other
                // parsed value.
                switch (Integer.parseInt(getEndMonth())) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        if (endDayList.size() != 31) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                            dayAdapter = new WheelAdapter(mContext, endDayList);
                            dayWheel.setViewAdapter(dayAdapter);
                            // No bound check is needed here, because every day in a 28, 29 or 30
                            // list also exists in the 31 list. getPosition falls back to 0 if the
                            // text is not found.
                            dayWheel.setCurrentItem(getPosition(getEndDay(), endDayList));
                        }
                        break;
                    case 2:
                        if (isLeapYear(getEndYear())) {
                            if (endDayList.size() != 29) {
                                endDayList.clear();
                                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_29)));
                                dayAdapter = new WheelAdapter(mContext, endDayList);
                                dayWheel.setViewAdapter(dayAdapter);
                                if (Integer.parseInt(getEndDay()) > 29) {
                                    dayWheel.setCurrentItem(0);
                                } else {
                                    // Reads the field directly, which holds the same value that
                                    // getEndDay returns.
                                    dayWheel.setCurrentItem(getPosition(endDay, endDayList));
                                }
                            }
                        } else {
                            if (endDayList.size() != 28) {
                                endDayList.clear();
                                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_28)));
                                dayAdapter = new WheelAdapter(mContext, endDayList);
                                dayWheel.setViewAdapter(dayAdapter);
                                if (Integer.parseInt(getEndDay()) > 28) {
                                    dayWheel.setCurrentItem(0);
                                } else {
                                    dayWheel.setCurrentItem(getPosition(endDay, endDayList));
                                }
                            }
                        }
                        break;
                    default:
                        if (endDayList.size() != 30) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                            dayAdapter = new WheelAdapter(mContext, endDayList);
                            dayWheel.setViewAdapter(dayAdapter);
                            // For example, moving from month 1 with day "31" to month 4 gives 31 >
                            // 30, so the wheel resets to the first day.
                            if (Integer.parseInt(getEndDay()) > 30) {
                                dayWheel.setCurrentItem(0);
                            } else {
                                dayWheel.setCurrentItem(getPosition(endDay, endDayList));
                            }
                        }
                }
                setEndDay(endDayList.get(dayWheel.getCurrentItem()));
            }
        });

        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // A day change never affects the other wheels, so only the field is updated.
                setEndDay(endDayList.get(wheel.getCurrentItem()));
            }
        });

        initPopupWindow();
    }

    /**
     * 初始化popuWindow窗口
     */
    private void initPopupWindow() {
        // The window is full width and 210 dp high, converted to pixels. It is focusable, so it
        // takes input while open.
        mPopupWindow = new PopupWindow(dataView, ViewGroup.LayoutParams.MATCH_PARENT, MrCodeUtil.dip2px(mContext,210));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.alarm_dialog_style);
    }

    /**
     * If the window exists, each wheel moves to the entry equal to the formatted date, and a wheel
     * whose list has no equal entry keeps its current item. When the window is null it is only
     * created, so that call shows nothing.
     */
    public void show(View view) {
        if (mPopupWindow == null) {
            initPopupWindow();
        } else {
            for (int i = 0; i < endYearList.size(); i++) {
                if (endYearList.get(i).equals(yearFormat.format(date)))
                    yearWheel.setCurrentItem(i);
            }
            for (int i = 0; i < endMonthList.size(); i++) {
                if (endMonthList.get(i).equals(monthFormat.format(date)))
                    monthWheel.setCurrentItem(i);
            }

            // The day list is not rebuilt here. It reflects the month set by the last init or
            // scroll, so the match runs against that list.
            for (int i = 0; i < endDayList.size(); i++) {
                if (endDayList.get(i).equals(dayFormat.format(date)))
                    dayWheel.setCurrentItem(i);
            }
            // The preselected date is what confirm returns until a wheel is scrolled.
            setEndYear(endYearList.get(yearWheel.getCurrentItem()));
            setEndMonth(endMonthList.get(monthWheel.getCurrentItem()));
            setEndDay(endDayList.get(dayWheel.getCurrentItem()));
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
    //传递时间
    public void show(View view, String yearE,String monthE,String dayE) {
        if (mPopupWindow == null) {
            initPopupWindow();
        } else {
            for (int i = 0; i < endYearList.size(); i++) {
                if (endYearList.get(i).equals(yearE))
                    yearWheel.setCurrentItem(i);
            }
            for (int i = 0; i < endMonthList.size(); i++) {
                if (endMonthList.get(i).equals(monthE))
                    monthWheel.setCurrentItem(i);
            }

            for (int i = 0; i < endDayList.size(); i++) {
                if (endDayList.get(i).equals(dayE))
                    dayWheel.setCurrentItem(i);
            }
            // The preselected date is what confirm returns until a wheel is scrolled.
            setEndYear(endYearList.get(yearWheel.getCurrentItem()));
            setEndMonth(endMonthList.get(monthWheel.getCurrentItem()));
            setEndDay(endDayList.get(dayWheel.getCurrentItem()));
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /*判断闰年*/
    public static boolean isLeapYear(String year) {
        // Applies the Gregorian rule. 1900 is divisible by 4 and 100 but not 400, so it gives
        // false, while 2000 is divisible by 400, so it gives true. Non-numeric text throws
        // NumberFormatException.
        return (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0) || Integer.parseInt(year) % 400 == 0;
    }

    /**
     * A linear scan that returns the last index whose entry equals begin, or 0 when none does.
     * begin must not be null.
     */
    public static int getPosition(String begin, ArrayList<String> arrayList) {
        int position = 0;

        for (int i = 0; i < arrayList.size(); i++) {
            if (begin.equals(arrayList.get(i))) {
                position = i;
            }
        }
        return position;
    }

    public void initYear() {
        // For example, if the current year were 1925, the loop runs 5 times and adds "1921"
        // through "1925", so the list ends at the current year.
        int curYear = Integer.parseInt(yearFormat.format(date));

        for (int i = 0; i < curYear - MIN_YEAR; i++) {
            getEndYearList().add(String.valueOf(MIN_YEAR + i + 1));
        }
    }

    private void initDay() {
        // Picks the day list from the current month at construction time. The list is empty then,
        // so the February size checks always refill it.
        switch (Integer.parseInt(monthFormat.format(date))) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 2:
                if (isLeapYear(yearFormat.format(date))) {
                    if (endDayList.size() != 29) {
                        endDayList.clear();
                        endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_29)));
                    }
                } else {
                    if (endDayList.size() != 28) {
                        endDayList.clear();
                        endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_28)));
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                break;
        }
    }

    private void initMonth() {
        // Appended once in the constructor. Month names never change with the selection, so this
        // list is never rebuilt.
        endMonthList.addAll(Arrays.asList(res.getStringArray(R.array.months)));
    }

}
