/*
 * Ordered list of operators that ignores null and any operator already contained, compared with
 * equals.
 */
package camera.v1;

import java.util.ArrayList;

public final class ParaOperatorList {

  public final ArrayList<ParaOperator> operators = new ArrayList<>();

  public void add(ParaOperator operator) {
    if (operator != null) {
      if (!this.operators.contains(operator)) {
        this.operators.add(operator);
      }
    }
  }
}
