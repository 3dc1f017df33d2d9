/*
 * Declares a class with no constants, fields or methods.
 */
package jcjk.bidding.biz_homepage.my.constant;

public class EditTypeConstant {

}
