package obsaRio;

import java.util.Vector;

import terms.BasicFact;

public class NodeInfo { 
	public static final int DONTKNOW=0;
	public static final int VALID=1;
	public static final int NONVALID=2;
	public static final int TRUSTED=3;
	public static final int BUGGY=4;
	
	protected String functionNumber;
	protected String functionInstance;
	protected Vector entails;
	protected int nodeState;
	protected int backupState;
	protected String functionName;
	protected boolean mark;

	protected BasicFact basicFact;

	public NodeInfo(){

	}
	
	public NodeInfo(String atom,String f,String n,
			int state,Vector e){

		setNodeState(DONTKNOW);
		setMark(false);
		// An atom starting with '$' makes the root node; an empty atom throws
		// StringIndexOutOfBoundsException here.
		if ((atom.charAt(0) == '$') ) { // initially no user defined

			setBasicFact(null);
			setFunctionName("main");
			setFunctionNumber("1");
			setFunctionInstance("");
			setNodeState(NONVALID);
			setEntails(null);
		 } else {
			 
			 // The fact must be set before setNodeState below, because setNodeState ignores any
			 // state other than NONVALID while basicFact is null.
			 setBasicFact(new BasicFact(atom));
			 setFunctionName(f);
			 setFunctionNumber(n);
			 setNodeState(state);
			 setFunctionInstance("");
			 setEntails(e);
		 } // endif

	 } // nodeinfo
	
	public boolean isRoot (){
		// A node without a basic fact is the root.
		return basicFact == null;
	} // isroot
	
	public String toString(){
		if (basicFact == null) {
			return "root";
		} else return basicFact.toString();
	}
	
	
	// properties
	public int getNodeState () {
		return nodeState;
	}
	public void setNodeState ( int s ){
		// A root node only ever accepts NONVALID; ignored calls leave backupState untouched too.
		if (basicFact == null && s != NONVALID) return; // special cases cannot change state
		backupState = nodeState;
		nodeState = s;
	}
	/**
	 * sometime a state is set on a node and the state seems no longer
	 * acceptable; then you can undo to the previous state
	 */
	public void undoState(){
		// Only one level is kept, so a second undo restores nothing older; nextState does not
		// record a backup.
		nodeState = backupState;
	}
	/**
	 * a bit is put on the node to indicate the node is chosen.
	 */
	public void setMark( boolean b) {
		mark = b;
	}
	public  boolean getMark (){
		return mark;
	}
	
	/**
	 * Values outside the five constants map to "Error".
	 */
	public static String getStateString ( int state){
		String string;
		switch (state) {
			case DONTKNOW : string = "Unknown"; break;
			case BUGGY: string = "Buggy"; break;
			case TRUSTED: string = "Trusted"; break;
			case VALID: string = "Valid"; break;
			case NONVALID: string = "Non Valid"; break;
			default: string = "Error"; break;
		}
		return string;
	}
	/**
	 * @return Returns the functionName.
	 */
	public String getFunctionName() {
		return functionName;
	}
	/**
	 * @param functionName The functionName to set.
	 */
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	/**
	 * @return Returns the functionNumber.
	 */
	public String getFunctionNumber() {
		return functionNumber;
	}
	/**
	 * @param functionNumber The functionNumber to set.
	 */
	public void setFunctionNumber(String functionNumber) {
		this.functionNumber = functionNumber;
	}
	/**
	 * @return Returns the functionInstance.
	 */
	public String getFunctionInstance() {
		return functionInstance;
	}
	/**
	 * @param functionInstance The functionInstance to set.
	 */
	public void setFunctionInstance(String functionInstance) {
		this.functionInstance = functionInstance;
	}
	/**
	 * @return Returns the entails.
	 */
	public Vector getEntails() {
		return entails;
	}
	/**
	 * @param entails The entails to set.
	 */
	public void setEntails(Vector entails) {
		this.entails = entails;
	}
	/**
	 * @return Returns the atom.
	 */
	public BasicFact getBasicFact() {
		return basicFact;
	}
	/**
	 * @param atom The atom to set.
	 */
	public void setBasicFact(BasicFact atom) {
		this.basicFact = atom;
	}
	
	/**
	 * Cycles DONTKNOW, VALID, NONVALID, TRUSTED, then back to DONTKNOW; BUGGY and other values
	 * stay unchanged.
	 */
	public int nextState(){
		switch (nodeState){
		case NodeInfo.DONTKNOW : nodeState = NodeInfo.VALID; break;
		case NodeInfo.VALID : nodeState = NodeInfo.NONVALID; break;
		case NodeInfo.NONVALID : nodeState = NodeInfo.TRUSTED; break;
		case NodeInfo.TRUSTED : nodeState = NodeInfo.DONTKNOW; break;
		
		}
		return nodeState;
	}
	}// nodeinfo
