// Stand-in for the service loading SDK: ServiceInterface under its hidden name.
package com.didichuxing.foundation.ninetysevenjgbgbqosh.ninetysevenyvykznwep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ninetysevenjgbgbqosh_2 {
}
