/*
 * Lists the saved history records in a two-column grid. All rows are loaded from
 * SqlDatabaseHistory when the screen is created and handed to HistoryAdapter together with the
 * database helper, so the adapter can work with the same database.
 */
package zps.nghia_code.VitaXNK_BD;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zps.nghia_code.VitaXNK_BD.History.History;
import zps.nghia_code.VitaXNK_BD.History.HistoryAdapter;
import zps.nghia_code.VitaXNK_BD.History.SqlDatabaseHistory;

public class HistoryActivity extends AppCompatActivity {

    private RecyclerView recycler;
    private SqlDatabaseHistory sqlDatabaseHistory;
    private List<History> historyList;
    private HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        recycler = findViewById(R.id.recyclerView_history);
        // This empty list is replaced a few lines later by the list the database returns.
        historyList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(gridLayoutManager);
        sqlDatabaseHistory = new SqlDatabaseHistory(this);
        historyList = sqlDatabaseHistory.getAllMaQR();
        historyAdapter = new HistoryAdapter(this, historyList, sqlDatabaseHistory);
        recycler.setAdapter(historyAdapter);
        // The adapter already has its data when it is attached, so this refresh only repeats the
        // initial binding.
        historyAdapter.notifyDataSetChanged();
    }
}
