/*
 * Grants premium access by phone number. On open, allcheckss reads the first saved login; if it is
 * under 30 days old, the screen shows the days left and moves to moviepage, otherwise it clears
 * the table. Tapping the button reads the number and checks for input and a network; UserLogin
 * then posts the number with Volley. A "Success" reply opens moviepage and stores the number with
 * today's date if it is not already stored; "Allreadyused" opens anotheruser; any other reply
 * opens subscribb.
 */
package com.lorrilix.lorrilix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class premium extends AppCompatActivity {

    /**
     * Set only by CheckEditTextIsEmptyOrNot, so it is null until the first button tap.
     */
    Boolean CheckEditText ;
    String mobileNum, UniqId;
    EditText Text1, Text2;
    /**
     * Static copy of the entered number; after a successful reply it is the key saved to and
     * looked up in loginTable.
     */
    public static String mobileNum1;
    String HttpUrl = "https://mediaportal.example/app/premium/test.php";
    RequestQueue requestQueue;
    ProgressDialog progressDialog ;
    /**
     * Static date of the last save, formatted dd/MM/yyyy like the value allcheckss later parses.
     */
    public static String logindate;
    DbhelperLogin dbhelperLogin;

    private static final String TABLE_NAME = "loginTable";

    private static final String COLUM2 = "Pid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        Button b = findViewById(R.id.bttt);
        Text1 = findViewById(R.id.tn);


        // Captures the field's text as it is when the screen opens; CheckEditTextIsEmptyOrNot
        // replaces it on every tap.
        mobileNum1 = Text1.getText().toString().trim();

        final TextView pvs1 = findViewById (R.id.pvs1);
        pvs1.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                startActivity (new Intent (premium.this, privacy.class));




            }
        });



        // The helper must exist before allcheckss, which reads through it.
        dbhelperLogin = new DbhelperLogin(this);


        // May start moviepage straight away if a saved login is still within 30 days.
        allcheckss();

        requestQueue = Volley.newRequestQueue(premium.this);

        progressDialog = new ProgressDialog(premium.this);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking whether EditText is Empty or Not.
                CheckEditTextIsEmptyOrNot();
                // Input is read before connectivity is checked, so mobileNum is set either way.
                // When offline, checkConnection has already opened noInternet, and the toast is
                // shown as well.
                if(checkConnection(premium.this)) {
                    if (CheckEditText) {
                        UserLogin();
                    } else {
                        Toast.makeText(premium.this, "Please fill all form fields.", Toast.LENGTH_LONG).show();

                    }
                }
               else {
                    Toast.makeText(premium.this, "No Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

    }


    public void savefilename(String name, String date){
        boolean insertData = dbhelperLogin.addItem(name, date );
        if(insertData){
            toastMsg("DATA SAVE SUCCESSFULLY");
        }else{
            toastMsg("DATA NOT SAVE");
        }
    }
    private void toastMsg(String message ){
        Toast.makeText (this, message, Toast.LENGTH_LONG).show ();
    }

    /**
     * Runs a parameterized query on the Pid column and returns true when at least one row matches;
     * UserLogin uses this to avoid saving the same number twice.
     */
    public boolean rowIdExists(String Pid) {

        SQLiteDatabase db = dbhelperLogin.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUM2 + " =?", new String[]{Pid});
        if (cur.getCount() > 0) {

            return true;
        }
        return false;
    }

    /**
     * The progress dialog shown here is dismissed in both the response listener and the error
     * listener, so it closes whether or not the request succeeds.
     */
    public void UserLogin() {

        progressDialog.setMessage("Please wait...verifying your contact.. ");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        progressDialog.dismiss();

                       // The comparison ignores case but not surrounding whitespace, so the reply
                       // text must match exactly apart from case.
                       if (ServerResponse.equalsIgnoreCase("Success")) {

                           Toast.makeText(premium.this, "AUTHENTICATION SUCCESSFUL", Toast.LENGTH_LONG).show();
                           Intent intent = new Intent (premium.this, moviepage.class);
                           startActivity (intent);
                           // moviepage is started before the save; the existence check keeps a
                           // second row for the same number out of loginTable.
                           if (rowIdExists (mobileNum1)) {
                               Toast.makeText (premium.this, "Already in Database", Toast.LENGTH_LONG).show ();
                           } else {
                               Date c = Calendar.getInstance ().getTime ();


                               // Uses the same pattern allcheckss parses. A mismatch would make
                               // getDateDiff fail and return 0.
                               SimpleDateFormat df = new SimpleDateFormat ("dd/MM/yyyy");
                               logindate = df.format (c);

                               savefilename (mobileNum1, logindate);
                           }



                        } else if(ServerResponse.equalsIgnoreCase("Allreadyused")) {

                           Toast.makeText(premium.this, "THIS NUMBER ALREADY USED BY SOMEONE", Toast.LENGTH_LONG).show();

                            Intent log = new Intent(premium.this, anotheruser.class);
                            startActivity(log);

                       }
                        else {

                            Toast.makeText(premium.this, "YOU HAVE NOT SUBSCRIBED", Toast.LENGTH_LONG).show();

                            Intent video = new Intent(premium.this, subscribb.class);
                            startActivity(video);
                        }


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();

                        // Showing toast message if any VolleyError happens.
                        Toast.makeText(premium.this, "INTERNET CONNECTION SLOW.", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Sends mobileNum, which holds the same trimmed text as mobileNum1.
                params.put("Mn", mobileNum);

                return params;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(premium.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Trims before the empty test, so input made only of spaces counts as empty.
     */
    public void CheckEditTextIsEmptyOrNot() {
        mobileNum = Text1.getText().toString().trim();
        mobileNum1 = mobileNum;

        if (TextUtils.isEmpty(mobileNum)) {
            CheckEditText = false;
        } else {

            CheckEditText = true;
        }
    }

    /**
     * Treats any active network info as connected; when there is none, it opens noInternet and
     * returns false.
     */
    public boolean checkConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ARE WE CONNECTED TO THE NET
        if (conMgr.getActiveNetworkInfo() != null) {
            return true;
        } else {
            Intent intent = new Intent (premium.this, noInternet.class);
            startActivity (intent);
        }return false;
    }

    /**
     * Parses both strings with the given format and converts the millisecond difference to whole
     * days, truncating. A stored date exactly 30 days before today gives 30. Any parse failure
     * prints the trace and returns 0.
     */
    public static long getDateDiff(SimpleDateFormat simpleDateFormat, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(simpleDateFormat.parse(newDate).getTime() - simpleDateFormat.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void allcheckss(){
        SQLiteDatabase db = dbhelperLogin.getReadableDatabase();
        // Only the first row is examined; column 2 is read as the saved date.
        Cursor res =  db.rawQuery( "SELECT * FROM " + "loginTable", null);

        if(res.getCount() > 0) {
            res.moveToFirst();
            String odate = res.getString(2);


            Date cdate = Calendar.getInstance().getTime();


            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String currendate = df.format(cdate);

            int oldDate = (int) getDateDiff(new SimpleDateFormat("dd/MM/yyyy"), odate, currendate);

            // At 30 days or more the table is dropped, so the next visit starts with no saved
            // login. For example, a 12-day-old row gives lef = 18 and shows "18 Days left".
            if (oldDate >= 30) {
                droptable();
            } else {
int lef = 30 - oldDate;
                Toast.makeText (this, lef + " Days left", Toast.LENGTH_LONG).show ();
                // Moves on to moviepage only when getProfilesCount reports at least one row.
                int count = dbhelperLogin.getProfilesCount();
                if(count > 0){
                    Intent intent = new Intent (premium.this, moviepage.class);
                    startActivity (intent);
                }
            }
        }
    }

    /**
     * Delegates clearing to dtable on the helper, then confirms with a toast.
     */
    public void droptable(){
        dbhelperLogin.dtable();
        Toast.makeText(this,"TABLE DELETED",Toast.LENGTH_LONG).show();
    }
}
