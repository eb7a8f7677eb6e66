/*
 * Launches the demo by building and showing a TestForm at fixed bounds.
 */
package test;

public class Test {

  public TestForm tf = new TestForm();

  public Test() {
    tf.setBounds(300, 100, 500, 300);
    tf.show();
  }

  public static void main(String[] args) {
    new Test();
  }
}
