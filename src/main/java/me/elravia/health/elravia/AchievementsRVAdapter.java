/*
 * Binds achievement rows to a RecyclerView from four parallel lists, where row n takes entry n of
 * each and the string "-" means leave that field blank. The first list gives a title and controls
 * the divider line, the second a subtitle, the third a result whose wording picks its colour and
 * whether a trophy shows. The fourth holds a millisecond timestamp, which is turned into a
 * relative age against timeInM.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AchievementsRVAdapter extends RecyclerView.h_2<AchievementsRVAdapter.ViewHolder> {

    Context context;
    /**
     * Reference time in milliseconds that each row's timestamp is subtracted from; it is fixed
     * when the adapter is built, so ages do not advance until a new adapter is made.
     */
    long timeInM;
    /**
     * Untyped lists whose entries are cast to String on bind, so a non-String entry throws
     * ClassCastException.
     */
    ArrayList title1;
    ArrayList title2;
    ArrayList title3;
    ArrayList title4;

    public AchievementsRVAdapter(Context context, long timeInM, ArrayList title1, ArrayList title2, ArrayList title3, ArrayList title4) {
        this.context = context;
        this.timeInM = timeInM;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
    }

    public class ViewHolder extends RecyclerView.e0_2 {

        TextView title1TV;
        TextView title2TV;
        TextView title3TV;
        TextView title4TV;
        ImageView trophey;
        View bline;

        public ViewHolder(View itemView) {
            super(itemView);
            title1TV = itemView.findViewById(R.id.title1);
            title2TV = itemView.findViewById(R.id.title2);
            title3TV = itemView.findViewById(R.id.title3);
            title4TV = itemView.findViewById(R.id.title4);
            bline = itemView.findViewById(R.id.bline);
            trophey = itemView.findViewById(R.id.achievetrophey);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.achievements_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String data1 = (String)title1.get(position);
        if(data1.equals("-")){
            holder.title1TV.setText("");
            // Typeface is reset to NORMAL in both branches because a recycled holder may still be
            // italic from a placeholder row.
            holder.title1TV.setTypeface(null, Typeface.NORMAL);
            holder.bline.setVisibility(View.GONE);
        } else {
            holder.title1TV.setText(data1);
            holder.title1TV.setTypeface(null, Typeface.NORMAL);
            holder.bline.setVisibility(View.VISIBLE);
        }

        String data2 = (String)title2.get(position);
        if(data2.equals("-")){
            holder.title2TV.setText("");
        } else {
            holder.title2TV.setText(data2);
        }

        String data3 = (String)title3.get(position);
        if(data3.equals("-")){
            holder.title3TV.setText("");
            holder.trophey.setVisibility(View.GONE);
        } else {
            // Text containing "reps" or "sets" is shown in blue with no trophy; any other text is
            // gold and shows the trophy.
            if(data3.contains("reps")){
                holder.title3TV.setTextColor(Color.parseColor("#4169E1"));
                holder.title3TV.setText(data3);
                holder.trophey.setVisibility(View.GONE);
            } else if(data3.contains("sets")){
                holder.title3TV.setTextColor(Color.parseColor("#4169E1"));
                holder.title3TV.setText(data3);
                holder.trophey.setVisibility(View.GONE);
            } else {
                holder.title3TV.setTextColor(Color.parseColor("#e1af00"));
                holder.title3TV.setText(data3);
                holder.trophey.setVisibility(View.VISIBLE);
            }
        }

        String data4 = (String)title4.get(position);
        if(data4.equals("-")){
            holder.title4TV.setTextColor(Color.parseColor("#555555"));
            holder.title4TV.setText("");
        } else {
            // Long.valueOf throws NumberFormatException for text that is neither "-" nor a whole
            // number.
            long timeInMs = Long.valueOf(data4);
            long diff = timeInM - timeInMs;
            // Every unit comes from the same diff by integer division, so each is floored. For
            // example, a diff of 5,400,000 ms gives 5400 s, 90 min and 1 h, so the minutes test
            // fails and the row reads "1 hour ago". The largest divisor, 86,400,000, still fits in
            // an int.
            int timeInSeconds = (int)(diff / 1000);
            int timeInMinutes = (int)(diff / (1000 * 60));
            int timeInHours = (int)(diff / (1000 * 60 * 60));
            int timeInDays = (int)(diff / (1000 * 60 * 60 * 24));
            if(timeInSeconds < 60){
                holder.title4TV.setTextColor(Color.parseColor("#008800"));
                holder.title4TV.setText(timeInSeconds + " seconds ago");
            } else if(timeInMinutes < 60){
                holder.title4TV.setTextColor(Color.parseColor("#008800"));
                if(timeInMinutes == 1){
                    holder.title4TV.setText(timeInMinutes + " minute ago");
                } else {
                    holder.title4TV.setText(timeInMinutes + " minutes ago");
                }
            } else if(timeInHours < 24){
                if(timeInHours == 1) {
                    holder.title4TV.setTextColor(Color.parseColor("#008800"));
                    holder.title4TV.setText(timeInHours + " hour ago");
                } else if(timeInHours < 12){
                    holder.title4TV.setTextColor(Color.parseColor("#008800"));
                    holder.title4TV.setText(timeInHours + " hours ago");
                } else {
                    holder.title4TV.setTextColor(Color.parseColor("#006633"));
                    holder.title4TV.setText(timeInHours + " hours ago");
                }
            } else {
                if(timeInDays == 1) {
                    holder.title4TV.setTextColor(Color.parseColor("#006633"));
                    holder.title4TV.setText(timeInDays + " day ago");
                } else {
                    holder.title4TV.setTextColor(Color.parseColor("#555555"));
                    holder.title4TV.setText(timeInDays + " days ago");
                }
            }
            // A placeholder row is only recognised inside this branch, so it must carry a numeric
            // fourth entry. Its other fields are then blanked, the title goes italic and the
            // trophy and divider are hidden.
            if(data1.equals("Nothing here yet") && data2.equals("-1")){
                holder.title1TV.setText(data1);
                holder.title1TV.setTypeface(null, Typeface.ITALIC);
                holder.title2TV.setText("");
                holder.title3TV.setText("");
                holder.title4TV.setText("");
                holder.trophey.setVisibility(View.INVISIBLE);
                holder.bline.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from title1 alone, so the other three lists must be at least as long
        // or get throws IndexOutOfBoundsException.
        return title1.size();
    }
}
