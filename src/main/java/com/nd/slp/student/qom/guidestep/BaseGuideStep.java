/*
 * Generic step carrying a part index, a property of type T and a link to the next step, so steps
 * of different kinds can be chained one after another.
 */
package com.nd.slp.student.qom.guidestep;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import java.io.Serializable;

public class BaseGuideStep<T> implements KeepRpoInterface, Serializable{

    private int partIndex;
    /**
     * Raw-typed, so the next step may carry any property type.
     */
    private BaseGuideStep nextStep;
    private T property;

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
