/*
 * Lists each detail row whose actual quantity differs from its instructed quantity, showing the
 * parts number with "actual / instructed" on the line beneath. onCreate builds the list once from
 * the local database. It also wires a return button that only finishes the activity, so the
 * calling screen resumes as it was.
 */
package jp.norroza.kenpinftpapplication;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemainingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaining);

        setRemainingList();
        setListener();

    }

    //バックキー停止
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    private void setListener(){
        // 戻るボタン
        Button buttonReturn = findViewById(R.id.buttonRemaining1);
        buttonReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setRemainingList() {

        ListView remainingList = findViewById(R.id.ListViewRemaining1);

        List<Map<String, String>> data = new ArrayList<>();

        // DBからデータを取得
        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            // Rows with equal quantities count as finished and are left out; the rows come in
            // whatever order SQLite returns.
            Cursor cursor = db.rawQuery("SELECT pno,sqty,rqty FROM detail WHERE sqty <> rqty ;", null);
            while (cursor.moveToNext()) {
                String partsno = cursor.getString(cursor.getColumnIndex("pno"));
                int instQty = cursor.getInt(cursor.getColumnIndex("sqty"));
                int rsltQty = cursor.getInt(cursor.getColumnIndex("rqty"));
                // For example, rqty 2 and sqty 5 give "    2 / 5"; the leading spaces indent the
                // second line.
                String sRqSq  = "    "+ rsltQty + " / " + instQty;
                myLog("PartsNo:","見つかった:" + partsno + ":" + instQty + ":"  + rsltQty);
                Map<String, String> item = new HashMap<>();

                item.put("pn", partsno);
                item.put("rqsq", sRqSq);

                data.add(item);
            }
            cursor.close();
        }finally{
            // The database is closed even if the query throws. The adapter is built afterward from
            // the maps already filled.
            db.close();
        }

        // The keys "pn" and "rqsq" are bound in order to text1 and text2 of the platform's
        // two-line row layout.
        String[] from = {"pn", "rqsq"};

        SimpleAdapter adapter = new SimpleAdapter(this,
                data,
                android.R.layout.simple_list_item_2,
                from,
                new int[] { android.R.id.text1, android.R.id.text2 }
        );
        remainingList.setAdapter(adapter);
    }

    private void myLog(String tag, String msg){
        Log.d(tag, msg);
    }
}
