/*
 * Shows saved history entries in a RecyclerView, one row per History item, with its maQR, gio and
 * ngay values as text and a delete icon. The adapter shares its list with the caller and uses
 * SqlDatabaseHistory for deletes. A click deletes the database row by gio, removes the same object
 * from the in-memory list and redraws every item, so the table and the list drop the entry
 * together.
 */
package zps.nghia_code.VitaXNK_BD.History;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import zps.nghia_code.VitaXNK_BD.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    List<History> historyList;
    SqlDatabaseHistory sqlDatabaseHistory;
    Context context;

    public HistoryAdapter(Context context, List<History> historyList, SqlDatabaseHistory sqlDatabaseHistory) {
        this.context = context;
        this.historyList = historyList;
        this.sqlDatabaseHistory = sqlDatabaseHistory;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final History history = historyList.get(position);
        // Appending "" turns a null field into the text "null" instead of passing null to setText.
        holder.ma.setText(history.getMaQR() + "");
        holder.gio.setText(history.getGio() + "");
        holder.ngay.setText(history.getNgay() + "");

        // Each bind sets a new listener, which replaces the one left by any earlier bind of this
        // recycled row.
        holder.xoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is matched by gio, the table's primary key, so at most one row is
                // deleted.
                sqlDatabaseHistory.deleteMaQR(historyList.get(position).getGio());
                // remove the entry from the list
                // Removing by object rather than by index avoids taking out the wrong row when the
                // bound position is stale.
                historyList.remove(history);
                // refresh the recycler view
                notifyDataSetChanged();
                Toast.makeText(context, "Đã Xóa", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding needs no repeated lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView xoa;
        TextView ma, gio, ngay;

        public Holder(@NonNull View itemView) {
            super(itemView);
            xoa = itemView.findViewById(R.id.xoa_history);
            ma = itemView.findViewById(R.id.maQR_history);
            gio = itemView.findViewById(R.id.gio_history);
            ngay = itemView.findViewById(R.id.ngay_history);
        }
    }
}
