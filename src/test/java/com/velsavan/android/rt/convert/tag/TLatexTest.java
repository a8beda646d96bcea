/*
 * Checks TLatex.onPreProcess. ${...}$ and $...$ become latex tags while bare $ amounts stay text,
 * and escaped line breaks inside a formula are dropped. $$...$$ converts only when CONVERTER_$$ is
 * passed.
 */
package com.velsavan.android.rt.convert.tag;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TLatexTest {
    @Test
    public void bracedFormulasGoFirstAndPricesStayText() {
        assertEquals("<latex>x^2</latex> costs $5 and $6, <latex>a_1</latex>",
                new TLatex().onPreProcess("${x^2}$ costs $5 and $6, $a_1$"));
    }

    @Test
    public void lineBreaksInsideAFormulaAreJoined() {
        assertEquals("<latex>a=1b=2</latex> and $$y$$",
                new TLatex().onPreProcess("$a=1\\\\\nb=2$ and $$y$$"));
        assertEquals("<latex>\\frac{1}{2}</latex>",
                new TLatex(TLatex.CONVERTER_$_BRACE, TLatex.CONVERTER_$$).onPreProcess("$$\\frac{1}{2}$$"));
    }
}
