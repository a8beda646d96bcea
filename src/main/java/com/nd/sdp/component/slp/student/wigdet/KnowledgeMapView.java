/*
 * Binds a list of KbMapItemBean to a RecyclerView in the constructor, giving it a vertical linear
 * layout and an adapter that makes one padded plain TextView per row and writes the course with
 * its rate as a whole percent. The object keeps no state of its own once built.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.model.KbMapItemBean;

import java.util.List;
import java.util.Locale;

/**
 * The knowledge map: one row a course with the student's rate in it, shown in the given list view.
 */
public class KnowledgeMapView {

    public KnowledgeMapView(List<KbMapItemBean> data, View recyclerView) {
        // The cast throws ClassCastException when the given view is not a RecyclerView.
        RecyclerView list = (RecyclerView) recyclerView;
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new CourseRateAdapter(data));
    }

    private static class CourseRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<KbMapItemBean> data;

        /**
         * The caller's list is kept as given, not copied.
         */
        CourseRateAdapter(List<KbMapItemBean> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Padding values are raw pixels, not density-independent units.
            row.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The rate is multiplied by 100 and printed with no decimals, so a rate of 0.756 shows
            // as 76% after the course name.
            KbMapItemBean item = data.get(position);
            ((TextView) holder.itemView).setText(String.format(Locale.getDefault(), "%s  %.0f%%", item.getCourse(), item.getUts_rate() * 100));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
