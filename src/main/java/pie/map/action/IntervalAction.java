/*
 * Adds nothing to FiniteTimeAction; it is the parent of the move and sequence actions.
 */
package pie.map.action;

public class IntervalAction extends FiniteTimeAction{
}
