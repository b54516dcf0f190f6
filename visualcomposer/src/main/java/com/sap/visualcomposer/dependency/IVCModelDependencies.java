/*
 * Exposes a model's own location plus lists of its referenced and external referenced locations.
 */
package com.sap.visualcomposer.dependency;

import java.util.List;

public interface IVCModelDependencies {

  public IVCModelLocation getSelfLocation();

  public List<IVCModelLocation> getRefsLocation();

  public List<IVCModelLocation> getExternalRefsLocation();
}
