/*
 * Lets the user enter a reminder title and description, pick a date and time in dialogs, and
 * schedule a notification for that moment. The date and time listeners write the chosen parts into
 * the selected* fields; the submit button validates the four text fields, builds a
 * LocalNotificationModel, stores it, then hands the computed time to setalarm. setalarm reads the
 * model kept in locakmodel, so it only works after the submit handler has set that field. When the
 * alarm fires, MyBroadcastReceiver receives the title and message as extras.
 */
package com.calrivia.scoreplus.Reciever;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calrivia.scoreplus.Database.DatabaseHelperFor_LocalNotification;
import com.calrivia.scoreplus.Models.LocalNotificationModel;
import com.calrivia.scoreplus.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Main extends AppCompatActivity {
    Button btn_remsubmit;
    int day, month, year;
    EditText edt_date, edt_time, edt_event, edt_description;
    DatePickerDialog mDate;
    Calendar calendar;
    private int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;
    String format;
    LocalNotificationModel locakmodel;
    DatabaseHelperFor_LocalNotification databaseHelperFor_localNotification;
    /**
     * Filled by the date and time listeners and read on submit; all are 0 until a dialog sets
     * them. selectedHourOfDay keeps the 0–23 hour, selectedHour the 12-hour value shown.
     */
    int selectedHourOfDay, selectedDay, selectedMonth, selectedYear, selectedMonthDisplay, selectedMinute, selectedHour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Views must be found before listeners are attached, or the calls in initLiseners would
        // hit null fields.
        initViews();
        initLiseners();

    }


    private void initLiseners() {
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on fixed starting values (year 2016, month index 2, day 24);
                // the minimum date set next keeps days before today from being picked.
                mDate = new DatePickerDialog(Main.this, date, 2016, 2, 24);
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();


            }
        });
        edt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The time dialog starts at the current hour and minute; the false argument puts
                // it in 12-hour mode.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(Main.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Turns the 24-hour value into 12-hour text while saving the
                                // original hour: 0 gives 12 AM, 12 gives 12 PM, 13–23 subtract 12
                                // as PM, and 1–11 stay AM. For 14:05, selectedHourOfDay is 14,
                                // selectedHour is 2 and the field shows "2:5 PM".
                                if (hourOfDay == 0) {
                                    selectedHourOfDay = hourOfDay;
                                    hourOfDay += 12;
                                    format = "AM";
                                } else if (hourOfDay == 12) {
                                    selectedHourOfDay = hourOfDay;

                                    format = "PM";
                                } else if (hourOfDay > 12) {
                                    selectedHourOfDay = hourOfDay;
                                    hourOfDay -= 12;

                                    format = "PM";
                                } else {
                                    selectedHourOfDay = hourOfDay;

                                    format = "AM";
                                }
                                // Minutes are not zero-padded, so 9:05 shows as "9:5 AM"; only the
                                // stored ints are used for scheduling.
                                edt_time.setText(hourOfDay + ":" + minute + " " + format);
                                selectedHour = hourOfDay;
                                selectedMinute = minute;
                                Log.d("String", format);


                            }
                        }, CalendarHour, CalendarMinute, false);
                timepickerdialog.show();
            }
        });
        btn_remsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means at least one field was empty; nothing is saved or scheduled in that
                // case.
                boolean canceling = validatereminderEntered();
                if (!canceling) {
                    day = selectedDay;
                    month = selectedMonth;
                    year = selectedYear;
                    int hour24 = selectedHourOfDay;
                    int Minute = selectedMinute;


                    // Builds the trigger from the saved parts in the default time zone. The month
                    // is the 0-based index from DatePicker, as Calendar expects, so no +1 is
                    // applied here.
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                    cal.set(year, month, day);
                    // Uses the stored 24-hour value, not the 12-hour selectedHour shown in the
                    // field.
                    cal.set(Calendar.HOUR_OF_DAY, hour24);//set hour of day
                    cal.set(Calendar.MINUTE, Minute);//set minute in hour
                    cal.set(Calendar.SECOND, 0);//set second in minute

                    // Epoch milliseconds, the form AlarmManager.set takes with RTC_WAKEUP.
                    long when = cal.getTimeInMillis();
                    String event_title = edt_event.getText().toString();
                    String event_description = edt_description.getText().toString();
                    locakmodel = new LocalNotificationModel(event_title, event_description);
                    // The row is saved before the alarm is set, so the receiver can read it back
                    // when the alarm fires; the alarm also carries its own reminder.
                    DatabaseHelperFor_LocalNotification.addnotification(getApplicationContext(), locakmodel);
                    setalarm(when);
                }


            }
        });
    }

    /**
     * Keeps the month 0-based for Calendar and shows it plus one: month index 2 is displayed as 3
     * but stored as 2.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {


        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // Sets the picker's minimum to just under the current time again, so earlier days stay
            // unselectable.
            view.setMinDate(System.currentTimeMillis() - 1000);

            edt_date.setText(day + "-" + (month + 1) + "-" + year);
            selectedDay = day;
            selectedMonth = month;
            selectedMonthDisplay = (month + 1);
            selectedYear = year;

        }
    };
    /**
     * Relies on locakmodel having been set by the submit handler; its title and message travel as
     * extras so the receiver has them when the alarm fires.
     */
    private void setalarm(long milisseconds) {

        day = selectedDay;
        month = selectedMonth;
        year = selectedYear;


        Intent alarmIntent = new Intent(Main.this, MyBroadcastReceiver.class);
        alarmIntent.putExtra(DatabaseHelperFor_LocalNotification.EXTRA_TITLE, locakmodel.getNotfic_title())
                .putExtra(DatabaseHelperFor_LocalNotification.EXTRA_MESSAGE, locakmodel.getNotific_message());
        // Each reminder gets its own request code, so its PendingIntent matches no earlier one and
        // AlarmManager.set keeps every earlier reminder's alarm pending.
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), alarmIntent, 0);
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP counts wall-clock time and wakes the device; a time already past makes the
        // alarm go off right away.
        alarm.set(AlarmManager.RTC_WAKEUP, milisseconds, pending);

        // The toast adds one to the 0-based month so it reads as the user picked it.
        Toast.makeText(Main.this, "Notification set for: " + day + "/" + (month + 1) + "/" + year,
                Toast.LENGTH_SHORT).show();
    }


    private void initViews() {
        edt_event = (EditText) findViewById(R.id.edtxt_event);
        edt_date = (EditText) findViewById(R.id.edtxt_date);
        edt_time = (EditText) findViewById(R.id.edtxt_time);
        edt_description = (EditText) findViewById(R.id.edtxt_description);
        btn_remsubmit = (Button) findViewById(R.id.bttn_eventsubmit);


    }

    /**
     * Checks event, date, time and description in that order and marks every empty one with an
     * error. Focus goes to the last empty field in that order, so with event and description both
     * blank the description gets focus. Returns true when submission should be cancelled.
     */
    private boolean validatereminderEntered() {
        boolean cancel = false;
        View focusview = null;
        String event_title = edt_event.getText().toString();
        String event_date = edt_date.getText().toString();
        String event_time = edt_time.getText().toString();
        String event_description = edt_description.getText().toString();


        if (TextUtils.isEmpty(event_title)) {
            edt_event.setError(getString(R.string.error_field_event));
            focusview = edt_event;
            cancel = true;
        }

        if (TextUtils.isEmpty(event_date)) {
            edt_date.setError(getString(R.string.error_field_date));
            focusview = edt_date;
            cancel = true;
        }

        if (TextUtils.isEmpty(event_time)) {
            edt_time.setError(getString(R.string.error_field_time));
            focusview = edt_time;
            cancel = true;
        }
        if (TextUtils.isEmpty(event_description)) {
            edt_description.setError(getString(R.string.error_field_description));
            focusview = edt_description;
            cancel = true;
        }
        if (cancel) {
            // focusview is non-null here because every branch that sets cancel also sets it.
            focusview.requestFocus();
        }
        return cancel;
    }
}
