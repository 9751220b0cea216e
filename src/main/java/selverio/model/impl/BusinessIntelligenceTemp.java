/*
 * Holds an identifier, a description and a note for a business intelligence entry, optionally with
 * the BusinessIntelligence it came from and user preferences. Equality and hashing rest only on
 * identificadorBI. toString wraps the description and note in HTML with a line break, for example
 * <html>Sales<br/>Monthly</html>.
 */
package selverio.model.impl;

import selverio.model.vo.BusinessIntPrefUser;
import selverio.model.vo.BusinessIntelligence;

public class BusinessIntelligenceTemp {

	private Long identificadorBI;
	private String descricao;
	private String observacao;
	private BusinessIntelligence businessIntelligence;
	private BusinessIntPrefUser preferences;
	
	public BusinessIntelligenceTemp(){
		
	}
	
	public BusinessIntelligenceTemp(Long identificadorBI, String descricao, String observacao){
		this.identificadorBI = identificadorBI;
		this.descricao = descricao;
		this.observacao = observacao;
	}
	
	/**
	 * Copies description, note and identifier once at construction, so setters later called on the
	 * given object do not change these fields.
	 */
	public BusinessIntelligenceTemp(BusinessIntelligence busines) {
		this.businessIntelligence = busines;
		this.descricao = busines.getDescricao();
		this.observacao = busines.getObservacao();
		this.identificadorBI = busines.getIdentificador();
	}

	public Long getIdentificadorBI() {
		return identificadorBI;
	}
	
	public void setIdentificadorBI(Long identificadorBI) {
		this.identificadorBI = identificadorBI;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getObservacao() {
		return observacao;
	}
	
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	
	public BusinessIntelligence getBusinessIntelligence() {
		return businessIntelligence;
	}
	
	public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
		this.businessIntelligence = businessIntelligence;
	}


	@Override
	public String toString() {
		// A null description or note appears as the text null, because string concatenation
		// converts null that way.
		String st = "<html>";
		st = st+getDescricao();
		st = st+"<br/>";
		st = st + getObservacao();
		st = st+"</html>";
		return st;
	}


	public BusinessIntPrefUser getPreferences() {
		return preferences;
	}

	public void setPreferences(BusinessIntPrefUser preferences) {
		this.preferences = preferences;
	}
	
	@Override
	public int hashCode() {
		// Hashes identificadorBI, the same field that equals compares.
		return identificadorBI == null ? 0 : identificadorBI.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BusinessIntelligenceTemp){
			BusinessIntelligenceTemp aux = (BusinessIntelligenceTemp) obj;
			// The other object's identificadorBI must be non-null, since equals is called on it.
			return aux.getIdentificadorBI().equals(getIdentificadorBI());
		}
		
		// For any other type this is Object identity, which is false unless obj is this same
		// object.
		return super.equals(obj);
	}

	
}
