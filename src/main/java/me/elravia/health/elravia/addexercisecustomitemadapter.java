/*
 * Array adapter that feeds a spinner from two parallel lists, showing each exercise name with its
 * animated image. getView inflates a row or recycles one, caches the row's views in a ViewHolder
 * stored as its tag, and fills them by position.
 */
package me.elravia.health.elravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifTextView;

public class addexercisecustomitemadapter extends ArrayAdapter{
    ArrayList<String> exercisename;
    ArrayList<Integer> gifs;
    Context mContext;

    public addexercisecustomitemadapter(@NonNull Context context, ArrayList<String> exercisename, ArrayList<Integer> gifs) {
        // No items are passed to the superclass, so getCount below supplies the row count from
        // exercisename instead.
        super(context, R.layout.addexercisecustomspinneritem);
        this.exercisename = exercisename;
        this.gifs = gifs;
        this.mContext = context;
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Only a freshly inflated row runs findViewById; a recycled row gets its cached holder
        // back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.addexercisecustomspinneritem, parent, false);
            viewHolder.mgif =  convertView.findViewById(R.id.addexercisecustomgif);
            viewHolder.mexercisename =  convertView.findViewById(R.id.mexercisename);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // gifs is read at the same index as exercisename, so it must be at least as long, or the
        // last rows throw IndexOutOfBoundsException.
        Integer g = gifs.get(position);
        viewHolder.mgif.setBackgroundResource(g);
        viewHolder.mexercisename.setText(exercisename.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return exercisename.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open dropdown reuses getView, so its rows look the same as the closed spinner.
        return getView(position, convertView, parent);
    }

    private static class ViewHolder {
        TextView mexercisename;
        GifTextView mgif;
    }
}
