package com.sap.visualcomposer.parse;

import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.dependency.IVCModelLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of one Dependencies.xml: the model's own location (Self), the models it imports and
 * its external interfaces.
 */
class VCModelDependencies implements IVCModelDependencies {

	private VCModelLocation mSelf = new VCModelLocation();
	private List<IVCModelLocation> mRefs = new ArrayList<IVCModelLocation>();
	private List<IVCModelLocation> mExternalRefs = new ArrayList<IVCModelLocation>();

	public IVCModelLocation getSelfLocation() {
		return mSelf;
	}

	public List<IVCModelLocation> getRefsLocation() {
		return mRefs;
	}

	public List<IVCModelLocation> getExternalRefsLocation() {
		return mExternalRefs;
	}
}
