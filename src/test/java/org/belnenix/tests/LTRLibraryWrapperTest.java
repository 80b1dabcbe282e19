/*
 * Calls the native LTR API in the order Init, Open, IsOpened, Close on one structure supplied by
 * the data provider. Each return code must equal the expected value.
 */
package org.belnenix.tests;

import org.belnenix.libraries.ltr.LTR;
import org.belnenix.libraries.ltr.LTRAPI;
import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class LTRLibraryWrapperTest extends Assert
{
    /**
     * The data provider passes this same object as actual, so the csn printed below reflects what
     * LTR_Init wrote.
     */
    LTR.ByReference ltr = new LTR.ByReference();


    @Test(dataProvider = "dp")
    public void FunctionsTest(int expected , LTR.ByReference actual) {
        assertEquals(LTRAPI.instance.LTR_Init(actual),expected);
        System.out.println(ltr.csn);
        assertEquals(LTRAPI.instance.LTR_Open(actual),expected);
        assertEquals(LTRAPI.instance.LTR_IsOpened(actual),expected);
        assertEquals(LTRAPI.instance.LTR_Close(actual),expected);

    }



    @DataProvider
    public Object[][] dp()
    {
        // There is a single row, so the test runs once and expects every call to return 0.
        return new Object[][]{
                {0, ltr},
        };

    }

    @BeforeMethod
    public void beforeMethod() {
    }

    @AfterMethod
    public void afterMethod() {

    }

}
