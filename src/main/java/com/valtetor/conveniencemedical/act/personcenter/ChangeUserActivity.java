/*
 * Lets the user edit one field of their account profile, either the name, the gender or the birth
 * date, and send it to the account service. The "title" extra from the launching intent chooses
 * the mode: it sets which input section is visible and which save path runs. Every save calls
 * modifyAccount with all three fields, taking the two unedited ones from the UserBean that came in
 * the intent. The birth date mode fills three wheels (year, month, day) and keeps the day list
 * matched to the chosen month and leap year. Leaving the screen reports resultCode to the caller.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.MrAnimation;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.dataPopupWindow.adapter.WheelAdapter;
import com.valtetor.conveniencemedical.views.wheel.OnWheelScrollListener;
import com.valtetor.conveniencemedical.views.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(R.layout.change_user_activity)
public class ChangeUserActivity extends BaseActivity {
    /**
     * Sent to the caller by onBackPressed. It starts at 2015 and becomes 2016 as soon as save is
     * tapped, so the caller can tell a save attempt from a plain back press.
     */
    private int resultCode = 2015;

    @AutoInjecter.ViewInject(R.id.edit_text)
    private EditText edit_text;////全名
    @AutoInjecter.ViewInject(R.id.man)
    private Button man;
    @AutoInjecter.ViewInject(R.id.woman)
    private Button woman;
    @AutoInjecter.ViewInject(R.id.age_textView)
    private TextView age_textView;//年龄
    @AutoInjecter.ViewInject(R.id.ageLayout)
    private LinearLayout ageLayout;//时间
    @AutoInjecter.ViewInject(R.id.sexLayout)
    private LinearLayout sexLayout;//性别
    /**
     * True means male is selected and false means female. It is loaded from userBean in gender
     * mode, flipped by the two buttons, and read by the save handler.
     */
    private boolean sex = true;
    /**
     * Static, so every instance shares it. initAge assigns it before initYear reads it, and it
     * also supplies today's date when the user has no stored birth date.
     */
    private static Date date;
    /**
     * initYear starts its list one year above this value, so the earliest year offered is 1921.
     */
    private final int MIN_YEAR = 1920;
    /**
     * These formats give a four-digit year and a zero-padded two-digit month and day, the same
     * shape as the split stored birth date and the "00" defaults. Matching wheel entries depends
     * on that shape.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    // 出生年
    @AutoInjecter.ViewInject(R.id.year)
    private WheelView mBirthYear;
    private WheelAdapter yearAdapter;
    /**
     * The selected year, month and day are kept as strings. The save handler and the age display
     * join them as year-month-day.
     */
    private String endYear = "00";
    /**
     * Backs the year wheel, so a wheel item index is also an index into this list.
     */
    private ArrayList<String> endYearList = new ArrayList<String>();

    // 出生月
    private WheelAdapter monthAdapter;
    @AutoInjecter.ViewInject(R.id.month)
    private WheelView mBirthMonth;
    private String endMonth = "00";
    private ArrayList<String> endMonthList = new ArrayList<String>();

    // 出生日
    @AutoInjecter.ViewInject(R.id.day)
    private WheelView mBirthDay;
    private WheelAdapter dayAdapter;
    private String endDay = "00";
    /**
     * Cleared and refilled in place whenever the month or year changes its length. Its adapter is
     * then rebuilt so the wheel shows the new entries.
     */
    private ArrayList<String> endDayList = new ArrayList<String>();
    /**
     * Cached in initAge before initMonth, initDay and the scroll listeners read the string arrays
     * from it.
     */
    private Resources res;

    /**
     * Returns the live list field, not a copy, so callers that add to it (as initYear does) change
     * what the wheel shows.
     */
    public ArrayList<String> getEndMonthList() {
        return endMonthList;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public ArrayList<String> getEndDayList() {
        return endDayList;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public ArrayList<String> getEndYearList() {
        return endYearList;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The title serves both as the page heading and as the mode switch. A missing title shows
        // the default heading "设置" and leaves the layout's sections as they are.
        final String title = getIntent().getStringExtra("title");
        setPageTitle(title == null ? "设置" : title);
        // In all three modes userBean is dereferenced right away, so it must be present whenever
        // the title names a mode.
        userBean = (UserBean) getIntent().getSerializableExtra("UserBean");
        // The cases compare against the exact labels for name, gender and birth date. Any other
        // title matches no case and changes no visibility.
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "姓名":
                    edit_text.setText(userBean.getNAME());
                    edit_text.setVisibility(View.VISIBLE);
                    sexLayout.setVisibility(View.GONE);
                    age_textView.setVisibility(View.GONE);
                    ageLayout.setVisibility(View.GONE);
                    break;
                case "性别":
                    sex = userBean.getSex() == CmasGender.MALE;
                    Sex();
                    edit_text.setVisibility(View.GONE);
                    sexLayout.setVisibility(View.VISIBLE);
                    age_textView.setVisibility(View.GONE);
                    ageLayout.setVisibility(View.GONE);
                    break;
                case "出生日期":
                    initAge();
                    edit_text.setVisibility(View.GONE);
                    sexLayout.setVisibility(View.GONE);
                    age_textView.setVisibility(View.VISIBLE);
                    ageLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The back button goes through onBackPressed so the result code is set on this exit path
        // as well.
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回的代码
                onBackPressed();
            }
        });
        setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the save request starts, so the 2016 code is returned even if the
                // request then fails.
                resultCode = 2016;
                if (!TextUtils.isEmpty(title)) {
                    switch (title) {
                        case "姓名":
                            UpUser(edit_text.getText().toString().trim());
                            break;
                        case "性别":
                            if (sex) {//true 男  false女
                                UpUser(CmasGender.MALE);
                            } else {
                                UpUser(CmasGender.FEMALE);
                            }
                            break;
                        case "出生日期":
                            // Built from the three selection strings. Example: year "1990", month
                            // "03", day "07" give "1990-03-07".
                            UpUserAge(getEndYear()+"-"+getEndMonth()+"-"+getEndDay());
                            break;
                    }
                }
            }
        });
    }

    /**
     * One service proxy is created with the activity and shared by all three save methods.
     */
    private CmaAccountService server = CmaServiceHandler.serviceOf(CmaAccountService.class);

    /**
     * Sends the edited name together with the gender and birth date already stored in userBean. In
     * every save path, onError only shows a network error toast, and onAfter closes the screen
     * through onBackPressed.
     */
    private void UpUser(final String name) {

        server.modifyAccount(new CmaResult<CmasControlResult<?>>() {

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {

            }

            @Override
            public void onError(Throwable throwable) {
                MrCodeUtil.showToastShort(ChangeUserActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                onBackPressed();
            }

            @Override
            public boolean onBefore() {
                // An empty or whitespace-only name fails here, because the caller trims it first.
                // The method shows "姓名不能为空" and returns false, which stops the request.
                if (TextUtils.isEmpty(name)) {
                    MrCodeUtil.showToastShort(ChangeUserActivity.this, "姓名不能为空");
                    return false;
                }
                return true;
            }
        }, name, userBean.getSex(), userBean.getAge());
    }

    /**
     * Sends the chosen gender together with the stored name and birth date. Its onBefore always
     * returns true, so no check is made first.
     */
    private void UpUser(final CmasGender sex) {
        server.modifyAccount(new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {

            }

            @Override
            public void onError(Throwable throwable) {
                MrCodeUtil.showToastShort(ChangeUserActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                onBackPressed();
            }
        }, userBean.getNAME(), sex, userBean.getAge());
    }

    /**
     * Sends the year-month-day string as the birth date, keeping the stored name and gender.
     */
    private void UpUserAge(final String age) {
        server.modifyAccount(new CmaResult<CmasControlResult<?>>() {

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {

            }

            @Override
            public void onError(Throwable throwable) {
                MrCodeUtil.showToastShort(ChangeUserActivity.this, getString(R.string.net_error_hint));
            }

            @Override
            public void onAfter() {
                onBackPressed();
            }
        }, userBean.getNAME(), userBean.getSex(), age);
    }


    /**
     * Colours the buttons to match the current sex value, then attaches the click listeners. The
     * selected button gets the white-on-green oval with white text, and the other gets the inverse
     * style with the theme colour.
     */
    private void Sex() {

        if (sex) {
            man.setBackgroundResource(R.drawable.oval_white_green);
            man.setTextColor(getResources().getColor(R.color.white));

            woman.setBackgroundResource(R.drawable.oval_green_white);
            woman.setTextColor(getResources().getColor(R.color.theme_colors_pressed));
        } else {
            woman.setBackgroundResource(R.drawable.oval_white_green);
            woman.setTextColor(getResources().getColor(R.color.white));

            man.setBackgroundResource(R.drawable.oval_green_white);
            man.setTextColor(getResources().getColor(R.color.theme_colors_pressed));

        }

        // Each click updates sex before restyling, so a save right after the tap sends the gender
        // just shown.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = true;
                MrAnimation.addZoomAnimation(v);

                man.setBackgroundResource(R.drawable.oval_white_green);
                man.setTextColor(getResources().getColor(R.color.white));

                woman.setBackgroundResource(R.drawable.oval_green_white);
                woman.setTextColor(getResources().getColor(R.color.theme_colors_pressed));

            }
        });

        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = false;
                MrAnimation.addZoomAnimation(v);

                woman.setBackgroundResource(R.drawable.oval_white_green);
                woman.setTextColor(getResources().getColor(R.color.white));

                man.setBackgroundResource(R.drawable.oval_green_white);
                man.setTextColor(getResources().getColor(R.color.theme_colors_pressed));
            }
        });
    }

    /**
     * Sets up the birth date mode. It loads the starting year, month and day, builds the three
     * lists and their adapters, attaches the scroll listeners, selects the starting items and
     * shows the computed age. Order matters: date and res must be set before initYear, initMonth
     * and initDay use them, and initDay needs the month and year already chosen.
     */
    private void initAge() {

        // 年龄
        // 今天－对象日期
        date = new Date();
        res = getResources();
        // A stored birth date is split on dashes and is expected to have exactly three parts.
        // Fewer parts would make the index lookups below throw.
        if (!TextUtils.isEmpty(userBean.getAge())) {
            String[] age = userBean.getAge().split("-");
            setEndYear(age[0]);
            setEndMonth(age[1]);
            setEndDay(age[2]);
        } else {
            // With no stored birth date, the wheels start on today's date.
            setEndYear(yearFormat.format(date));
            setEndMonth(monthFormat.format(date));
            setEndDay(dayFormat.format(date));
        }
        // 年
        initYear();

        // 月
        initMonth();

        // 日
        initDay();

        // 设置
        yearAdapter = new WheelAdapter(this, getEndYearList());
        // Each adapter wraps the current list object, so the day adapter must be rebuilt later
        // when endDayList is refilled.
        monthAdapter = new WheelAdapter(this, getEndMonthList());
        dayAdapter = new WheelAdapter(this, getEndDayList());
        mBirthYear.setViewAdapter(yearAdapter);
        mBirthMonth.setViewAdapter(monthAdapter);
        mBirthDay.setViewAdapter(dayAdapter);

        // 添加事件
        mBirthYear.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // When the year wheel stops, the year is stored and the age text refreshed. If the
            // month is February, the day list is switched between 29 and 28 days to match leap
            // years. Finally endDay is read back from the day wheel so it names an item that
            // exists.
            public void onScrollingFinished(WheelView wheel) {
                setEndYear(endYearList.get(wheel.getCurrentItem()));
                try {
                    age_textView.setText(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate(getEndYear() + "-" + getEndMonth() + "-" + getEndDay()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only February depends on the year. Other months keep their day list when the
                // year changes.
                if (Integer.parseInt(getEndMonth()) == 2) {
                    if (isLeapYear(getEndYear())) {
                        if (endDayList.size() != 29) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_29)));
                            dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                            mBirthDay.setViewAdapter(dayAdapter);
                            // A stored day past the end of the new list resets the day wheel to
                            // its first item. Example: day "29" in a leap year, then moving to a
                            // common year, gives a 28-day list and selects item 0.
                            if (Integer.parseInt(getEndDay()) > 29) {
                                mBirthDay.setCurrentItem(0);
                            } else {
                                mBirthDay.setCurrentItem(getPosition(getEndDay(), endDayList));
                            }
                        }
                    } else {
                        if (endDayList.size() != 28) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_28)));
                            dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                            mBirthDay.setViewAdapter(dayAdapter);
                            if (Integer.parseInt(getEndDay()) > 28) {
                                mBirthDay.setCurrentItem(0);
                            } else {
                                mBirthDay.setCurrentItem(getPosition(getEndDay(), endDayList));
                            }
                        }
                    }
                }
                // Reading the day from the wheel instead of keeping the old value keeps endDay
                // valid after a clamp.
                setEndDay(endDayList.get(mBirthDay.getCurrentItem()));

            }
        });

        mBirthMonth.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // When the month wheel stops, the month is stored and the age text refreshed. The day
            // list is then rebuilt only if its length differs from what the month needs: 31, 30,
            // or 29/28 for February depending on the year.
            public void onScrollingFinished(WheelView wheel) {
                setEndMonth(endMonthList.get(wheel.getCurrentItem()));
                try {
                    age_textView.setText(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate(getEndYear() + "-" + getEndMonth() + "-" + getEndDay()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int month = Integer.parseInt(getEndMonth());
                // These seven months have 31 days. Every stored day fits, so the current day is
                // found again with getPosition and no clamp.
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (endDayList.size() != 31) {
                        endDayList.clear();
                        endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                        dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                        mBirthDay.setViewAdapter(dayAdapter);
                        mBirthDay.setCurrentItem(getPosition(getEndDay(), endDayList));
                    }
                } else if (month != 2) {
                    // Covers April, June, September and November.
                    if (endDayList.size() != 30) {
                        endDayList.clear();
                        endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                        dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                        mBirthDay.setViewAdapter(dayAdapter);
                        // 31 is the only day that does not fit into a 30-day month.
                        if (Integer.parseInt(getEndDay()) > 30) {
                            mBirthDay.setCurrentItem(0);
                        } else {
                            mBirthDay.setCurrentItem(getPosition(getEndDay(), endDayList));
                        }
                    }
                } else if (month == 2) {
                    // February's length depends on the selected year through isLeapYear.
                    if (isLeapYear(getEndYear())) {
                        if (endDayList.size() != 29) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_29)));
                            dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                            mBirthDay.setViewAdapter(dayAdapter);
                            if (Integer.parseInt(getEndDay()) > 29) {
                                mBirthDay.setCurrentItem(0);
                            } else {
                                // Reads the endDay field directly, which holds the same value
                                // getEndDay returns.
                                mBirthDay.setCurrentItem(getPosition(endDay, endDayList));
                            }
                        }
                    } else {
                        if (endDayList.size() != 28) {
                            endDayList.clear();
                            endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_28)));
                            dayAdapter = new WheelAdapter(ChangeUserActivity.this, endDayList);
                            mBirthDay.setViewAdapter(dayAdapter);
                            if (Integer.parseInt(getEndDay()) > 28) {
                                mBirthDay.setCurrentItem(0);
                            } else {
                                mBirthDay.setCurrentItem(getPosition(endDay, endDayList));
                            }
                        }
                    }
                }
                // As in the year listener, endDay is taken from the wheel so it stays within the
                // rebuilt list.
                setEndDay(endDayList.get(mBirthDay.getCurrentItem()));
            }
        });

        mBirthDay.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                // Changing only the day never changes the list length, so this listener just
                // stores the day and refreshes the age.
                setEndDay(endDayList.get(wheel.getCurrentItem()));
                try {
                    age_textView.setText(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate(getEndYear() + "-" + getEndMonth() + "-" + getEndDay()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置默认日期
        for (int i = 0; i < endYearList.size(); i++) {
            // Each loop selects the item that equals the starting string. If nothing matches, the
            // wheel stays on its default item.
            if (endYearList.get(i).equals(getEndYear())) {
                mBirthYear.setCurrentItem(i);
            }
        }
        for (int i = 0; i < endMonthList.size(); i++) {
            if (endMonthList.get(i).equals(getEndMonth())) {
                mBirthMonth.setCurrentItem(i);
            }
        }
        for (int i = 0; i < endDayList.size(); i++) {
            // Runs after initDay, so the day list already has the right length for the starting
            // month and year.
            if (endDayList.get(i).equals(getEndDay())) {
                mBirthDay.setCurrentItem(i);
            }
        }
        try {
            // The age text is computed by MrCodeUtil from the joined year-month-day string. If
            // that fails at start-up, "0" is shown; in the scroll listeners a failure leaves the
            // previous text.
            age_textView.setText(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate(getEndYear() + "-" + getEndMonth() + "-" + getEndDay()))));
        } catch (Exception e) {
            age_textView.setText("0");
            e.printStackTrace();
        }
    }

    /**
     * Applies the Gregorian rule: divisible by 4, except century years, which must also be
     * divisible by 400. Example: 1900 gives false and 2000 gives true. A string that is not a
     * number throws NumberFormatException.
     */
    public static boolean isLeapYear(String year_string) {
        boolean leapYear;
        int year = Integer.parseInt(year_string);

        if (year % 4 == 0) {
            if (year % 100 == 0) {

                leapYear = year % 400 == 0;
            } else {
                leapYear = true;
            }
        } else {
            leapYear = false;
        }
        return leapYear;
    }

    /**
     * Returns the index of the last entry equal to date, or 0 when none matches, so a missing
     * value falls back to the first wheel item.
     */
    public static int getPosition(String date, ArrayList<String> dayList) {
        int position = 0;
        for (int i = 0; i < dayList.size(); i++) {
            if (date.equals(dayList.get(i))) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Appends years from MIN_YEAR + 1 up to and including the current year, so with a current year
     * N there are N - 1920 entries. It adds to the list without clearing it first.
     */
    public void initYear() {
        int now = Integer.parseInt(yearFormat.format(date));
        for (int i = 0; i < now - MIN_YEAR; i++) {
            getEndYearList().add(String.valueOf(MIN_YEAR + i + 1));
        }

    }

    /**
     * Fills endDayList with the day array for the selected month, using the leap year test for
     * February. A month string outside 1 to 12 matches no case and leaves the list unchanged.
     */
    private void initDay() {
        // 按所选出生月份确定天数
        String month = getEndMonth();
        switch (Integer.parseInt(month)) {
            case 1:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 2:
                // The size checks skip the refill when the list already has the needed length.
                // Other months always refill.
                if (isLeapYear(getEndYear())) {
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

            case 3:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 4:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                break;
            case 5:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 6:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                break;
            case 7:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 8:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 9:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                break;
            case 10:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
            case 11:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_30)));
                break;
            case 12:
                endDayList.clear();
                endDayList.addAll(Arrays.asList(res.getStringArray(R.array.days_31)));
                break;
        }
    }

    /**
     * Appends the month labels from resources, which must be in the same zero-padded form as
     * endMonth for the default-selection loop to find a match.
     */
    private void initMonth() {
        //获取resources中定义的月份数组
        endMonthList.addAll(Arrays.asList(res
                .getStringArray(R.array.months)));
    }

    @Override
    public void onBackPressed() {
        // Set before calling super so the result is in place when the activity finishes. The back
        // button and every save's onAfter pass through here.
        setResult(resultCode);
        super.onBackPressed();
    }
}
