/*
 * Builds a ProblemDrama from the director class named in the data config. It creates the director
 * by reflection, launches it with the given bundle, and wraps it together with the problem
 * context.
 */
package com.nd.hy.android.problem.patterns.factory;

import android.os.Bundle;

import com.nd.hy.android.problem.core.exception.ProblemException;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemDrama;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

import java.io.Serializable;

/**
 * 导演工厂
 */

public class DramaFactory implements Serializable {

    public static ProblemDrama getProblemDrama(
            ProblemContext problemContext,
            Bundle dramaIntent,
            ProblemDataConfig dataConfig) {

        DramaDirector director = null;

        // A null dataConfig throws NullPointerException here, before any reflection.
        Class<?> clazz = dataConfig.getDramaDirectorClass();

        if (clazz != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. When construction
                // fails, the stack trace is printed and director stays null, so the check below
                // throws.
                director = (DramaDirector) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (director == null) {
            throw new ProblemException("director is null. director must not be null");
        }

        // The director is launched with the bundle before it is handed to the drama.
        director.launch(dramaIntent);

        ProblemDrama drama = new ProblemDrama(problemContext, director);

        return drama;
    }
}
