/*
 * Base service for dependency calculators, extending AbstractService. A subclass must supply the
 * no-argument getDependencies and a runtime id. It may override the overload taking
 * IVCModelDependencies when its result should depend on the model's references.
 */
package com.sap.visualcomposer.dependency;

import com.sap.ds.core.service.AbstractService;
import com.sap.ds.env.repository.exceptions.DependencyCalculationFailed;
import com.sap.ds.env.repository.services.Dependency;

public abstract class VCAbstractDependencyCalculator extends AbstractService {

  /**
   * By default ignores the model dependencies and delegates to getDependencies().
   */
  public Dependency[] getDependencies(IVCModelDependencies vcMdlDependency)
      throws DependencyCalculationFailed {
    return getDependencies();
  }

  public abstract Dependency[] getDependencies() throws DependencyCalculationFailed;

  public abstract String getRuntimeId();
}
