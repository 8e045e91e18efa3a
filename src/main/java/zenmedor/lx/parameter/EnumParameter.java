/*
 * Stores an enum constant as its ordinal, from 0 to the number of constants minus one, and getEnum
 * maps the value back; getDeclaringClass keeps constants with their own bodies working.
 */
package zenmedor.lx.parameter;

public class EnumParameter<T extends Enum<T>> extends DiscreteParameter {

  private final T[] options;

  public EnumParameter(String label, T value) {
    super(label, value.ordinal(), 0, value.getDeclaringClass().getEnumConstants().length - 1);
    this.options = value.getDeclaringClass().getEnumConstants();
  }

  public EnumParameter<T> setDescription(String description) { return this; }

  public T[] getOptions() { return this.options; }

  public T getEnum() { return this.options[getValuei()]; }
}
