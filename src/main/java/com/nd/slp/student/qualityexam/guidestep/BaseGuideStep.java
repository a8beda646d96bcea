/*
 * Serializable building block for a guided exam flow: each step records an exam part index, a
 * typed property payload of type T and a reference to the following step, so steps can be linked
 * into a chain.
 */
package com.nd.slp.student.qualityexam.guidestep;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import java.io.Serializable;

public class BaseGuideStep<T> implements KeepRpoInterface, Serializable{

    private static final long serialVersionUID = -5680818047462863415L;

    private int partIndex;
    private T property;

    /**
     * Declared with a raw type, so a step carrying any property type can follow this one.
     */
    private BaseGuideStep nextStep;

    public int getPartIndex() {
        return partIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public BaseGuideStep getNextStep() {
        return nextStep;
    }

    public void setNextStep(BaseGuideStep nextStep) {
        this.nextStep = nextStep;
    }

    public T getProperty() {
        return property;
    }

    public void setProperty(T property) {
        this.property = property;
    }
}
