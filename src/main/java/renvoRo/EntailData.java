/*
 * Fact-name list keyed by an arrow string, printed as arrow, ==> and the list.
 */
package renvoRo;

import java.util.Vector;

class EntailData extends Vector
{
    String arrow;
    
    public EntailData(String arrow)
    {
		super();
		this.arrow  = arrow;
    }
    
    public String toString()
    {
		return arrow + " ==>  " + super.toString();
    }
}
