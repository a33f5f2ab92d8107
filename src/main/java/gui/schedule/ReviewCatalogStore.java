/*
 * Builds a catalog list from the stored catalogs. If the review has aspects that appear in none of
 * them, one more catalog named "Review" is added to hold those aspects.
 */
package gui.schedule;

import controller.DataIOController;

import data.Aspect;
import data.Catalog;
import data.Category;
import data.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewCatalogStore extends ArrayList<Catalog> {

	public ReviewCatalogStore(Review review) {
		super(DataIOController.getCatalogStore());

		List<Aspect> aspectList = new ArrayList<Aspect>(review.getAspects());

		//iterate through existing catalogs
		for(Aspect aspect : review.getAspects()){
			for(Catalog catalog : this){
				for(Category category : catalog){
					for(Aspect tmpAspect : category){
						if(tmpAspect.equals(aspect)){
							// A review aspect equal to one in any category of any stored catalog
							// is dropped from the leftovers; what remains is not in any stored
							// catalog.
							aspectList.remove(aspect);
						}
					}
				}
			}
		}

		//catalog manually added aspects
		if(aspectList.size() > 0){
			Catalog catalog = new Catalog("Review");
			for(Aspect aspect : aspectList){
				catalog.addAspect(aspect);
			}
			add(catalog);
		}
	}

}
