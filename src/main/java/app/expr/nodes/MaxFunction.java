/*
 * Returns the largest of two or more numeric arguments. Each argument is first converted with
 * ResultConverters.toNumber, and if any conversion fails, throwError is called. The converted list
 * is then scanned for a non-Integer entry. If one exists, all values are compared as floats and
 * the result is a float; otherwise they are compared as ints and the result stays an int.
 */
package app.expr.nodes;

import app.expr.parse.ArgumentListOperator;
import app.expr.parse.ExpressionParser;
import app.expr.parse.ExpressionValue;
import app.expr.parse.ResultConverters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MaxFunction extends ArgumentListOperator {
   public MaxFunction(ExpressionParser expression, String keyWord, int position) {
      super(expression, keyWord, position);
   }

   @Override
   public final ExpressionValue build() {
      // Fewer than two arguments is an error, so max of a single value is rejected.
      if (this.arguments.size() < 2) {
         this.throwError();
         throw null;
      } else {
         ArrayList arrayList = new ArrayList();

         for (ExpressionValue v : (ArrayList<ExpressionValue>) this.arguments) {
            Number number = ResultConverters.toNumber(v);
            if (number != null) {
               arrayList.add(number);
            }
         }

         // A size mismatch means at least one conversion returned null, and the loop above skipped
         // that value.
         if (arrayList.size() != this.arguments.size()) {
            this.throwError();
            throw null;
         } else if (!arrayList.isEmpty()) {
            Object result;
            // the result is a float as soon as one argument is not an Integer
            computed: {
               Iterator iterator = arrayList.iterator();

               while (iterator.hasNext()) {
                  if (!(iterator.next() instanceof Integer)) {
                     // The scan stopped at the first non-Integer, so a fresh iterator restarts
                     // from the first value. For example, [3, 2.5] gives 3.0.
                     iterator = arrayList.iterator();
                     if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                     }

                     float max = ((Number)iterator.next()).floatValue();

                     while (iterator.hasNext()) {
                        max = Math.max(max, ((Number)iterator.next()).floatValue());
                     }

                     result = max;
                     break computed;
                  }
               }

               // This point is reached only when every entry is an Integer. For example, [3, 7, 5]
               // gives 7.
               iterator = arrayList.iterator();
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException();
               }

               int max = (Integer)iterator.next();

               while (iterator.hasNext()) {
                  int value = (Integer)iterator.next();
                  if (max < value) {
                     max = value;
                  }
               }

               result = max;
            }

            return new ExpressionValue(this.expression, "", result);
         } else {
            Iterator iterator = arrayList.iterator();
            if (!iterator.hasNext()) {
               throw new NoSuchElementException();
            } else {
               int max = (Integer)iterator.next();

               while (iterator.hasNext()) {
                  int value = (Integer)iterator.next();
                  if (max < value) {
                     max = value;
                  }
               }

               return new ExpressionValue(this.expression, "", max);
            }
         }
      }
   }
}
