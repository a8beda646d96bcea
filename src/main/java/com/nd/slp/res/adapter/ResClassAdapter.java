/*
 * Lists classes, and each row holds a nested five-column grid of its students, served by a
 * ResStudentDetailAdapter. The adapter binds itself into each row so the layout can call
 * onItemClick, which shows or hides a class's students, and onImageItemClick, which selects or
 * clears a whole class. After each selection change it sets the shared fragment model's selected
 * flag from whether any student in any class is selected.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterSelectStudentFragment;
import com.nd.slp.res.vm.ResClassItemModel;
import com.nd.slp.res.vm.ResStudentItemModel;

import java.util.ArrayList;
import java.util.List;

public class ResClassAdapter extends RecyclerView.Adapter<ResClassAdapter.ViewHolder> {

 private List<ResClassItemModel> data = null;
 /**
  * Shared with every nested student adapter. Its selected flag reports whether anything at all is
  * selected.
  */
 private ResCenterSelectStudentFragment.Model model;

 public ResClassAdapter(List<ResClassItemModel> arrayList, ResCenterSelectStudentFragment.Model model) {
  this.data = arrayList;
  this.model = model;
 }

 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_item_class, parent, false);
  ViewHolder itemViewHolder = new ViewHolder(binding.getRoot());
  itemViewHolder.setBinding(binding);
  return itemViewHolder;
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, int position) {
  // This local model shadows the field, which is why the nested adapter below is given this.model.
  ResClassItemModel model = data.get(position);
  holder.binding.setVariable(BR.model, model);
  holder.binding.setVariable(BR.adapter, this);

  // A new nested adapter is made on every bind, so a recycled row always shows the students of its
  // current class. It also receives the whole class list.
  ResStudentDetailAdapter resStudentDetailAdapter = new ResStudentDetailAdapter(data.get(position).getStudents(), this.model, data);
  RecyclerView recycler = (RecyclerView) holder.binding.getRoot().findViewById(R.id.myRecyclerViewExt);
  final GridLayoutManager linearLayoutManager =
          new GridLayoutManager(holder.binding.getRoot().getContext(), 5);
  recycler.setLayoutManager(linearLayoutManager);
  recycler.setAdapter(resStudentDetailAdapter);
 }

 @Override
 public final int getItemCount() {
  return data.size();
 }

 public class ViewHolder extends RecyclerView.ViewHolder {
  private ViewDataBinding binding;

  public void setBinding(ViewDataBinding binding) {
   this.binding = binding;
  }

  public ViewDataBinding getBinding() {
   return binding;
  }

  public ViewHolder(View itemView) {
   super(itemView);
  }
 }

 /**
  * Only flips the display flag and signals the change through notifyChange on the model. No
  * adapter notify call is made.
  */
 public void onItemClick(View view, ResClassItemModel model) {
  if (model.isDisplay()) {
   model.setDisplay(false);
  } else {
   model.setDisplay(true);
  }
  model.notifyChange();
 }

 public void onImageItemClick(View view, ResClassItemModel model) {
  // The class and all its students are set to the same value. A partly selected class whose own
  // flag is clear becomes fully selected with one tap.
  if (model.isSelected()) {
   model.setSelected(false);
   for (int i = 0; i < model.getStudents().size(); i++){
    model.getStudents().get(i).setSelected(false);
   }
  } else {
   model.setSelected(true);
   for (int i = 0; i < model.getStudents().size(); i++){
    model.getStudents().get(i).setSelected(true);
   }
  }
  // Gathers selected student ids over every class. For example, clearing class A while class B
  // still has one selected student leaves one id, so the fragment model stays selected.
  List<String> list = new ArrayList<>();
  for (int i = 0; i < data.size(); i++){
   for (int j = 0; j < data.get(i).getStudents().size(); j++){
    if (data.get(i).getStudents().get(j).isSelected()) {
     list.add(data.get(i).getStudents().get(j).getStudent_id());
    }
   }
  }
  if (list.size() != 0){
   this.model.setSelected(true);
  } else {
   this.model.setSelected(false);
  }
 }
}
