/*
 * Empty class with no members; login calls live in OperateRepository.
 */
package com.garretra.allsale.biz_operate.model.repository;

public class LoginRepository {

}
