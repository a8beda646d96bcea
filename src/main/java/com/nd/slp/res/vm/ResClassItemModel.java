/*
 * Holds one class row for data binding: a class name given at construction, a list of student item
 * models, and display and selected flags. Only setSelected notifies observers, so a bound view
 * redraws when selection changes; setDisplay and setStudents just store their value.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class ResClassItemModel extends BaseObservable {

	private String className;
    private boolean display = false;
    private boolean selected = false;
    private List<ResStudentItemModel> student;


	public List<ResStudentItemModel> getStudents() {
		return student;
	}

	public void setStudents(List<ResStudentItemModel> student) {
		this.student = student;
	}

    public ResClassItemModel(String className) {
        this.className = className;
    }

    @Bindable
    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean isDisplay) {
        this.display = isDisplay;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // notifyChange refreshes every bindable property of this object, not only isSelected, so a
        // bound display flag is re-read here too.
        notifyChange();
    }
}
