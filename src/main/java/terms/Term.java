package terms;

import java.util.TreeSet;

//All term classes derive from the Term class

public abstract class Term {

//should the result of evaluation be displayed complete

    private static boolean dispComplete = false;

//number of decimals when ToyReals are cast to String

    private static int numDecimals = 3;

    public Term() {

    }

    //set/get of dispComplete

    public static void setDispComplete(boolean dispComplete) {
        Term.dispComplete = dispComplete;
    }

    public static boolean getDispComplete() {
        return dispComplete;
    }

    //set/get of numDecimals

    public static void setNumDecimals(int numDecimals) {
        Term.numDecimals = numDecimals;
    }

    public static int getNumDecimals() {
        return numDecimals;
    }

//returns set of variables in the term

    public abstract TreeSet variables();
}
