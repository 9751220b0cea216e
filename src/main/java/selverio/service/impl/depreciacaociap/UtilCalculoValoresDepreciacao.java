/*
 * Computes three sums over fiscal book entries (livrosFiscais) for one company and date range, and
 * returns them in a map: the outgoing value, the taxed outgoing value and the export value. The
 * settings in an OpcoesPatrimonio drive each sum. Each sum is built by a chain of private helpers
 * that run HQL aggregate queries over own invoices, third-party invoices, Z reductions and CT-e
 * documents. The helpers pour their results into one working HashMap under the keys VALOR_TOTAL,
 * VALOR_ICMS_ST, VALOR_IPI and VALOR_DEVOLUCOES. The "Total" helpers read the *Total flags and
 * getIncidenciaIcmsTotais, and the "Trib" helpers read the *Trib flags and getIncidenciaIcmsTrib;
 * apart from that the two families mirror each other. After the helpers run, the caller subtracts
 * ICMS-ST, IPI and returns from VALOR_TOTAL according to the abater flags.
 */
package selverio.service.impl.depreciacaociap;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoValorCalculoCiap;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesPatrimonio;
import selverio.model.vo.OpcoesPatrimonioIncidenciaIcmsTotal;
import selverio.model.vo.OpcoesPatrimonioIncidenciaIcmsTrib;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Declares no fields. Each method works only on its arguments, a Hibernate session obtained from
 * CoreBdUtil for each query, and a map passed down between helpers, so one instance can serve
 * repeated calls.
 */
class UtilCalculoValoresDepreciacao {

	/**
	 * Runs the three calculations one after another and returns them under the keys
	 * valorTotalSaidas, valorTributado and valorExportacao. Each calculation creates its own
	 * working map, so their order does not change the results. valorExportacao is 0.0 when exports
	 * are not included.
	 */
	public HashMap calcularValoresDepreciacao(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op){
		
		Double valorTotalSaidas = getValorTotalSaidas(dataInicial, dataFinal, empresa, op);
		Double valorTributado = getValorTotalTributado(dataInicial, dataFinal, empresa, op);
		Double valorExportacao = getValorTotalExportacao(dataInicial, dataFinal, empresa, op);
		
		// This is a raw HashMap, so callers must use these exact key strings and cast each value
		// to Double.
		HashMap h = new HashMap();
		h.put("valorTotalSaidas", valorTotalSaidas);
		h.put("valorTributado", valorTributado);
		h.put("valorExportacao", valorExportacao);
		
		return h;
	}

	/**
	 * Gathers the outgoing sums into one map and then applies the Total deductions. The note,
	 * coupon and CT-e helpers add to VALOR_TOTAL, VALOR_ICMS_ST and VALOR_IPI. The returns helper
	 * then sets VALOR_DEVOLUCOES and, when enabled, adds the returns' IPI and ICMS-ST to those
	 * same keys. Example with all three abater flags at 1: VALOR_TOTAL 10000, ICMS-ST 500, IPI 300
	 * and returns 1200 give 10000 - 500 - 300 - 1200 = 8000.
	 */
	private Double getValorTotalSaidas(Date dataInicial, Date dataFinal,Empresa empresa, OpcoesPatrimonio op) {
		
		HashMap hash = new HashMap();
		getValorTotalSaidasNotasProprias(dataInicial, dataFinal,empresa, op, hash);
		getValorTotalSaidasCuponsFiscais(dataInicial, dataFinal,empresa, op, hash);
		getValorTotalSaidasCTe(dataInicial, dataFinal,empresa, op, hash);
		getValorDevolucoesTotalSaidas(dataInicial, dataFinal,empresa, op, hash);
		
		// The Z-reduction and CT-e queries have no group by, so each yields one aggregate row and
		// these keys are put even when no note rows match. The returns helper always puts
		// VALOR_DEVOLUCOES.
		Double valorTotal = (Double) hash.get("VALOR_TOTAL");
		Double valorIcmsST = (Double) hash.get("VALOR_ICMS_ST");
		Double valorIpi = (Double) hash.get("VALOR_IPI");
		Double valorDevolucoes = (Double) hash.get("VALOR_DEVOLUCOES");
		
		// Each flag is a Short compared with a boxed 1, so only the exact value 1 turns a
		// deduction on, and a null flag throws here. Any deduction left off keeps its amount
		// inside the total.
		if(op.getAbaterIcmsStTotal().equals((short) 1)){
			valorTotal = valorTotal - valorIcmsST;
		}
		
		if(op.getAbaterIpiTotal().equals((short) 1)){
			valorTotal= valorTotal - valorIpi;
		}
		
		if(op.getAbaterDevolucaoVendasTotal().equals((short) 1)){
			valorTotal = valorTotal - valorDevolucoes;
		}
		
		return valorTotal;
	}

	
	/**
	 * Taxed-amount twin of getValorTotalSaidas. It uses the same helper order and the same map
	 * keys, but every helper reads the Trib flags and the getIncidenciaIcmsTrib list, and the
	 * deductions follow the abater ... Trib flags.
	 */
	private Double getValorTotalTributado(Date dataInicial, Date dataFinal,Empresa empresa, OpcoesPatrimonio op) {
		
		HashMap hash = new HashMap();
		
		getValorTotalTributadoNotasProprias(dataInicial, dataFinal,empresa, op, hash);
		getValorTotalTributadoCuponsFiscais(dataInicial, dataFinal,empresa, op, hash);
		getValorTotalTributadoCTe(dataInicial, dataFinal,empresa, op, hash);
		getValorDevolucoesTotalSaidasTributadas(dataInicial, dataFinal,empresa, op, hash);
		
		// As in the outgoing total, the Z-reduction and CT-e helpers always put VALOR_TOTAL,
		// VALOR_ICMS_ST and VALOR_IPI, so these reads find values.
		Double valorTotal = (Double) hash.get("VALOR_TOTAL");
		Double valorIcmsST = (Double) hash.get("VALOR_ICMS_ST");
		Double valorIpi = (Double) hash.get("VALOR_IPI");
		Double valorDevolucoes = (Double) hash.get("VALOR_DEVOLUCOES");
		
		// Example: taxed total 6000 with ICMS-ST 200, and only the ICMS-ST flag at 1, gives 5800.
		// IPI and returns stay included in that case.
		if(op.getAbaterIcmsStTrib().equals((short) 1)){
			valorTotal = valorTotal - valorIcmsST;
		}
		
		if(op.getAbaterIpiTrib().equals((short) 1)){
			valorTotal = valorTotal - valorIpi;
		}
		
		if(op.getAbaterDevolucaoVendasTrib().equals((short) 1)){
			valorTotal = valorTotal - valorDevolucoes;
		}
		
		return valorTotal;
		
	}
	
	/**
	 * Sums exports from own invoices only, and only when getIncluirExportacoesTrib is 1; otherwise
	 * it returns 0.0 without querying. It applies the Trib exclusions and incidence codes. It
	 * keeps entries whose CFOP has cfopComercialExportadora set and cfopDevolucaoVenda unset, and
	 * adds each grouped row's ICMS base or full value as chosen per incidence code. No ICMS-ST,
	 * IPI or returns are deducted from this amount.
	 */
	private Double getValorTotalExportacao(Date dataInicial, Date dataFinal,Empresa empresa, OpcoesPatrimonio op ) {
		
		Double valorTotal = 0.0;
		
		if(op.getIncluirExportacoesTrib().equals((short) 1)){

			Session s = CoreBdUtil.getInstance().getSession();
			
			// Groups by incidence code so each row can be matched to its configured option. Both
			// the full value and the ICMS taxed value are summed so either one can be picked
			// later. coalesce turns an empty sum into 0. Only notes whose situation code is one of
			// the five values bound below are counted.
			String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
  			"coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, "+
          		"l.incidenciaIcms.codigo as COD_ICMS "+
          		"from NotaFiscalPropria n inner join n.livrosFiscais l " +
          		" where l.dataLivro between :dataIn and :dataFim " +
          		" and l.cancelado = :nao" +
          		" and l.empresa = :empresa" +
          		" and l.cfop.cfopComercialExportadora = :sim" +
          		" and l.cfop.cfopDevolucaoVenda = :nao"+
          		" and ("+
                  "   n.situacaoDocumento.codigo = :codSitDoc1"+
                  "       or n.situacaoDocumento.codigo = :codSitDoc2"+
                  "       or n.situacaoDocumento.codigo = :codSitDoc3"+
                  "       or n.situacaoDocumento.codigo = :codSitDoc4"+
                  "       or n.situacaoDocumento.codigo = :codSitDoc5)";
			
			// Both exclusion filters reuse :nao, which the base query already contains, so binding
			// it below does not depend on these flags.
			if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
				hql += " and l.cfop.cfopIndustrializacao = :nao";
			}
			if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
				 hql += " and l.cfop.cfopTransferencia = :nao";
			}
          				
			// Opens a parenthesis that the last incidence code closes. Every code before the last
			// one ends with "or", so the codes are ORed together and then ANDed with the rest of
			// the filter. With no incidence code nothing is counted, so no parenthesis is opened.
			hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
			// cont is an Integer compared with the int from size(), so it is unboxed and compared
			// numerically. Example with codes X and Y: the text becomes " and (
			// l.incidenciaIcms.codigo = 'X' or l.incidenciaIcms.codigo = 'Y')".
			Integer cont = 1;
			for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
				if(cont != op.getIncidenciaIcmsTrib().size()){
					hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
				}else{
					hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
				}
				cont++;
			}
          		
			// The HQL text is built in order, so group by must be appended after every filter;
			// added earlier, it would put the later conditions after it.
			hql += " group by l.incidenciaIcms.codigo";
			
			// Every named parameter in the text is bound here. Both :sim and :nao appear in this
			// query, through the exporter and return CFOP flags.
			Query q = s.createQuery(hql);
			q.setShort("sim", (short) 1);
	        q.setShort("nao", (short) 0);
	        // setDate binds a Hibernate DATE value and between includes both ends, so entries
	        // dated dataInicial and dataFinal are both counted.
	        q.setDate("dataIn", dataInicial);
	        q.setDate("dataFim", dataFinal);
	        q.setEntity("empresa", empresa);
	        q.setString("codSitDoc1", "00");
	        q.setString("codSitDoc2", "01");
	        q.setString("codSitDoc3", "06");
	        q.setString("codSitDoc4", "07");
	        q.setString("codSitDoc5", "08");
	        // The transformer turns each row into a map keyed by the select aliases, so the
	        // result.get names below must match VALOR_TOTAL, VALOR_BC and COD_ICMS exactly.
	        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
	        
	        List<HashMap> lista = q.list();
	        
	        for(HashMap result: lista){
	        	
	        	String codIncIcms = (String) result.get("COD_ICMS");
	        	
	        	// Finds the option for this row's incidence code. If its TipoValorCalculoCiap
	        	// identifier equals BASE_CALCULO_ICMS, the taxed base is used; if the type is null
	        	// or anything else, the full value is used. break stops at the first match, so a
	        	// code configured twice uses its first entry.
	        	for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
	        		
	        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
	       				if(inc.getTipoValorCalculoCiap() != null && 
	        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
	        					// Example: one row has full value 700 and ICMS base 500 and is
	        					// configured for the base; another has full value 300 and no type.
	        					// Together they add 500 + 300 = 800.
	        					valorTotal += (Double) result.get("VALOR_BC");
	        				}else{
	        					valorTotal += (Double) result.get("VALOR_TOTAL");
	        				}
	        				break;
	        		}
	        	}
	        }
		}
		
		return valorTotal;
				
	}
	
	/**
	 * Sets VALOR_DEVOLUCOES to 0.0 in both branches, so getValorTotalSaidas always finds the key.
	 * When getAbaterDevolucaoVendasTotal is 1, own and then third-party return notes are added on
	 * top of that zero. Their IPI and ICMS-ST also go into the keys filled from sales, so those
	 * returns amounts are deducted along with the sales amounts.
	 */
	private void getValorDevolucoesTotalSaidas(Date dataInicial, Date dataFinal,Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		if(op.getAbaterDevolucaoVendasTotal().equals((short) 1)){
			hash.put("VALOR_DEVOLUCOES", 0.0);
			getValorDevolucoesTotalSaidaNotaPropria(dataInicial, dataFinal,empresa, op, hash);
			getValorDevolucoesTotalSaidaNotaTerceiros(dataInicial, dataFinal,empresa, op, hash);
		}else{
			hash.put("VALOR_DEVOLUCOES", 0.0);
		}
		
	}
	
	
	/**
	 * Sums returned sales on own invoices (CFOP with cfopDevolucaoVenda set) using the Total
	 * settings, grouped by incidence code. Each row adds its IPI and ICMS-ST to VALOR_IPI and
	 * VALOR_ICMS_ST, and its chosen base or full value to VALOR_DEVOLUCOES. The IPI column adds
	 * the industry and commerce IPI fields entry by entry before summing.
	 */
	private void getValorDevolucoesTotalSaidaNotaPropria(Date dataInicial, Date dataFinal,	Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
			  		 "coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, "+
			  		 "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
			  		 "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
	          		 "l.incidenciaIcms.codigo as COD_ICMS "+
	          		 "from NotaFiscalPropria n inner join n.livrosFiscais l " +
	          		 " where l.dataLivro between :dataIn and :dataFim " +
	          		 " and l.cancelado = :nao" +
	          		 " and l.empresa = :empresa" +
	          		 " and l.cfop.cfopDevolucaoVenda = :sim"+
	          		 " and ("+
	                 "   n.situacaoDocumento.codigo = :codSitDoc1"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc2"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc3"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc4"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc5)";
		
		if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
		}
		if(op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
			 hql += " and l.cfop.cfopTransferencia = :nao";
		}
		
		// Builds the same OR group as in getValorTotalExportacao, here over the Total incidence
		// list. An empty list adds " and 1 = 0", which returns no rows and leaves the map
		// untouched.
		hql += op.getIncidenciaIcmsTotais().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
			if(cont != op.getIncidenciaIcmsTotais().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
     		
		hql += " group by l.incidenciaIcms.codigo";
		
		Query q = s.createQuery(hql);
		q.setShort("sim", (short) 1);
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			// Starts at 0.0, so a row whose code matches no option adds nothing to
			// VALOR_DEVOLUCOES; its IPI and ICMS-ST are still added below.
			Double valorTotal = 0.0;
        	
        	String codIncIcms = (String) result.get("COD_ICMS");
        	
        	for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
        		
        		// BASE_CALCULO_ICMS picks the summed valorIcmsTributado; a null or different type
        		// picks the summed valorTotal. The first matching option wins.
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
							break;
        		}
        	}
        	
        	// The null checks let any helper be first to touch a key: the first one puts the value
        	// and later ones add to it.
        	if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			// In this flow VALOR_DEVOLUCOES is already 0.0, so the adding branch always runs here.
			if(hash.get("VALOR_DEVOLUCOES") != null){
				hash.put("VALOR_DEVOLUCOES", (Double) hash.get("VALOR_DEVOLUCOES") + valorTotal);
			}else{
				hash.put("VALOR_DEVOLUCOES", valorTotal);
			}
        }
		
	}

	/**
	 * Same query as the own-invoice returns but over NotaFiscalTerceiros, and it runs after that
	 * one. Example: own returns of 400 followed by third-party returns of 250 leave
	 * VALOR_DEVOLUCOES at 650.
	 */
	private void getValorDevolucoesTotalSaidaNotaTerceiros(Date dataInicial, Date dataFinal,	Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
		  		 "coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, "+
		  		 "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
		  		 "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
          		 "l.incidenciaIcms.codigo as COD_ICMS "+
          		 "from NotaFiscalTerceiros n inner join n.livrosFiscais l " +
          		 " where l.dataLivro between :dataIn and :dataFim " +
          		 " and l.empresa = :empresa" +
          		 " and l.cancelado = :nao" +
          		 " and l.cfop.cfopDevolucaoVenda = :sim"+
          		 " and ("+
                 "   n.situacaoDocumento.codigo = :codSitDoc1"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc2"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc3"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc4"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc5)";
		
		if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
		}
		if(op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
		 	hql += " and l.cfop.cfopTransferencia = :nao";
		}
		
		// The Total incidence list and Total exclusions are used here, matching
		// getValorDevolucoesTotalSaidaNotaPropria.
		hql += op.getIncidenciaIcmsTotais().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
			if(cont != op.getIncidenciaIcmsTotais().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
		
		hql += " group by l.incidenciaIcms.codigo";
		
		Query q = s.createQuery(hql);
		q.setShort("sim", (short) 1);
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			Double valorTotal = 0.0;
        	
        	String codIncIcms = (String) result.get("COD_ICMS");
        	
        	for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
        		
        		// Same matching rule: first option with this code; ICMS base if BASE_CALCULO_ICMS,
        		// otherwise the full value.
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
							break;
        		}
        	}
        	
        	if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			// This adds onto the value the own-invoice returns left, or onto the 0.0 put before
			// them.
			if(hash.get("VALOR_DEVOLUCOES") != null){
				hash.put("VALOR_DEVOLUCOES", (Double) hash.get("VALOR_DEVOLUCOES") + valorTotal);
			}else{
				hash.put("VALOR_DEVOLUCOES", valorTotal);
			}
        }
		
	}
	
	/**
	 * Trib counterpart of getValorDevolucoesTotalSaidas. It resets VALOR_DEVOLUCOES to 0.0, then
	 * fills it from own and third-party return notes only when getAbaterDevolucaoVendasTrib is 1;
	 * in that case it also adds their IPI and ICMS-ST.
	 */
	private void getValorDevolucoesTotalSaidasTributadas(Date dataInicial, Date dataFinal,Empresa empresa, OpcoesPatrimonio op, HashMap hash){

		if(op.getAbaterDevolucaoVendasTrib().equals((short) 1)){
			
			hash.put("VALOR_DEVOLUCOES", 0.0);
			getValorDevolucoesTotalSaidaTributadaNotaPropria(dataInicial, dataFinal, empresa, op, hash);
			getValorDevolucoesTotalSaidaTributadaNotaTerceiros(dataInicial, dataFinal, empresa, op, hash);
			
		}else{
			hash.put("VALOR_DEVOLUCOES", 0.0);
		}
	}

	/**
	 * Own-invoice returns for the taxed amount. The query text matches
	 * getValorDevolucoesTotalSaidaNotaPropria, but the exclusions, incidence codes and base choice
	 * come from the Trib settings.
	 */
	private void getValorDevolucoesTotalSaidaTributadaNotaPropria(Date dataInicial, Date dataFinal,	Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
	
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
			  		 "coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, "+
			  		 "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
			  		 "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
	          		 "l.incidenciaIcms.codigo as COD_ICMS "+
	          		 "from NotaFiscalPropria n inner join n.livrosFiscais l " +
	          		 " where l.dataLivro between :dataIn and :dataFim " +
	          		 " and l.cancelado = :nao" +
	          		 " and l.empresa = :empresa" +
	          		 " and l.cfop.cfopDevolucaoVenda = :sim"+
	          		 " and ("+
	                 "   n.situacaoDocumento.codigo = :codSitDoc1"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc2"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc3"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc4"+
	                 "       or n.situacaoDocumento.codigo = :codSitDoc5)";
		
		if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
		}
		if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
			 hql += " and l.cfop.cfopTransferencia = :nao";
		}
		
		// An empty Trib list adds " and 1 = 0", so no return rows are added and VALOR_DEVOLUCOES
		// stays 0.0.
		hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
			if(cont != op.getIncidenciaIcmsTrib().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
     		
		hql += " group by l.incidenciaIcms.codigo";
		
		Query q = s.createQuery(hql);
		q.setShort("sim", (short) 1);
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			Double valorTotal = 0.0;
        	
        	String codIncIcms = (String) result.get("COD_ICMS");
        	
        	// Options come from the Trib list, so a code configured differently in the Totais list
        	// can pick a different value here.
        	for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
        		
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
        				break;
        		}
        	}
        	
        	if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			if(hash.get("VALOR_DEVOLUCOES") != null){
				hash.put("VALOR_DEVOLUCOES", (Double) hash.get("VALOR_DEVOLUCOES") + valorTotal);
			}else{
				hash.put("VALOR_DEVOLUCOES", valorTotal);
			}
        }
		
	}

	/**
	 * Third-party returns for the taxed amount, using the Trib settings. It runs after the
	 * own-invoice version and adds onto the same keys.
	 */
	private void getValorDevolucoesTotalSaidaTributadaNotaTerceiros(Date dataInicial, Date dataFinal,	Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
		  		 " coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, "+
		  		 "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
		  		 "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
          		 "l.incidenciaIcms.codigo as COD_ICMS "+
          		 "from NotaFiscalTerceiros n inner join n.livrosFiscais l " +
          		 " where l.dataLivro between :dataIn and :dataFim " +
          		 " and l.cancelado = :nao" +
          		 " and l.empresa = :empresa" +
          		 " and l.cfop.cfopDevolucaoVenda = :sim"+
          		 " and ("+
                 "   n.situacaoDocumento.codigo = :codSitDoc1"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc2"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc3"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc4"+
                 "       or n.situacaoDocumento.codigo = :codSitDoc5)";
		
		if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
		}
		if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
		 	hql += " and l.cfop.cfopTransferencia = :nao";
		}
		
		// The Trib list again, matching the own-invoice Trib returns query.
		hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
			if(cont != op.getIncidenciaIcmsTrib().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
		
		hql += " group by l.incidenciaIcms.codigo";
		
		Query q = s.createQuery(hql);
		q.setShort("sim", (short) 1);
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			Double valorTotal = 0.0;
        	
        	String codIncIcms = (String) result.get("COD_ICMS");
        	
        	for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
        		
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
        				break;
        		}
        	}
        	
        	if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			if(hash.get("VALOR_DEVOLUCOES") != null){
				hash.put("VALOR_DEVOLUCOES", (Double) hash.get("VALOR_DEVOLUCOES") + valorTotal);
			}else{
				hash.put("VALOR_DEVOLUCOES", valorTotal);
			}
        }
		
	}

	/**
	 * Sums own invoices that are neither sales returns nor cancelled, grouped by incidence code,
	 * using the Total settings. Each row adds its IPI and ICMS-ST to VALOR_IPI and VALOR_ICMS_ST,
	 * and its base or full value, as chosen by the matching option, to VALOR_TOTAL. It runs first
	 * in getValorTotalSaidas, so on the empty map it puts each key rather than adding.
	 */
	private void getValorTotalSaidasNotasProprias(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
        // The incidence code is aliased COD_INC_ICMS here, not COD_ICMS as in the returns queries;
        // the read below must use the same alias.
        String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
    				 "coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, " +
		             "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
		             "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
		      		 "l.incidenciaIcms.codigo as COD_INC_ICMS " +
		      		 "from NotaFiscalPropria n " +
		      		 " inner join n.livrosFiscais l" +
		             " where l.dataLivro between :dataIn and :dataFim " +
		             " and l.empresa = :empresa" +
		             " and l.cfop.cfopDevolucaoVenda = :nao" +
		             " and l.cancelado = :nao" +
		             " and ("+
		             "   n.situacaoDocumento.codigo = :codSitDoc1"+
		             "       or n.situacaoDocumento.codigo = :codSitDoc2"+
		             "       or n.situacaoDocumento.codigo = :codSitDoc3"+
		             "       or n.situacaoDocumento.codigo = :codSitDoc4"+
		             "       or n.situacaoDocumento.codigo = :codSitDoc5)";
       
        if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1)){
        	hql += " and l.cfop.cfopIndustrializacao = :nao";
        }
        
        if(op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
        	 hql += " and l.cfop.cfopTransferencia = :nao";
        }
        
        // Same OR group over the Total incidence codes; an empty list adds " and 1 = 0", so the
        // list below is empty and no key is put here.
        hql += op.getIncidenciaIcmsTotais().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
			if(cont != op.getIncidenciaIcmsTotais().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
     		
        hql += " group by l.incidenciaIcms.codigo";
        
       
        
        Query q = s.createQuery(hql);
             
        // :sim is not bound because this query does not contain it; Hibernate rejects binding a
        // name that does not appear in the query text.
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        // Only these five situation code strings are accepted; notes in any other situation are
        // left out of the sum.
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			// Starts at 0.0, so an incidence row with no matching option adds nothing to
			// VALOR_TOTAL but still adds its IPI and ICMS-ST.
			Double valorTotal = 0.0;
        	
        	String codIncIcms = (String) result.get("COD_INC_ICMS");
        	
        	for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
        		
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
        				break;
        		}
        	}
        	
			if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			// This is the first write to VALOR_TOTAL in the outgoing flow, so the put branch runs
			// for the first row and the add branch for the rest.
			if(hash.get("VALOR_TOTAL") != null){
				hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
			}else{
				hash.put("VALOR_TOTAL", valorTotal);
			}
			
        }
		
	}

	/**
	 * Adds Z-reduction book entries to VALOR_TOTAL using the Total settings. The query has no
	 * group by, no situation-code filter and no sales-return filter, and it adds the full entry
	 * value without a base choice. It leaves VALOR_IPI and VALOR_ICMS_ST untouched.
	 */
	private void getValorTotalSaidasCuponsFiscais(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
        String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL" +
              " from ReducaoZ c inner join c.livrosFiscais l " +
              " where " +
              "     l.dataLivro between :dataIn and :dataFim " +
              " and l.cancelado = :nao" +
              " and l.empresa = :empresa";
        
	       if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1)){
	        	hql += " and l.cfop.cfopIndustrializacao = :nao";
	       }
	        
	       if(op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
	       	hql += " and l.cfop.cfopTransferencia = :nao";
	       }
	        
	       // With no group by, this incidence clause is the last part of the text.
	       hql += op.getIncidenciaIcmsTotais().isEmpty() ? " and 1 = 0" : " and (";
	       Integer cont = 1;
	       for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
	       	if(cont != op.getIncidenciaIcmsTotais().size()){
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
	       	}else{
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
	       	}	
	       	cont++;
       }
       
       // Only :dataIn, :dataFim, :nao and :empresa appear in this query, so no situation codes or
       // :sim are bound.
       Query q = s.createQuery(hql);
       q.setDate("dataIn", dataInicial);
       q.setDate("dataFim", dataFinal);
       q.setShort("nao", (short) 0);
       q.setEntity("empresa", empresa);
       q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
                  
       // An aggregate with no group by returns one row, so uniqueResult gives a single map;
       // coalesce makes VALOR_TOTAL 0 when nothing matches.
       HashMap result = (HashMap) q.uniqueResult();
    	      	
       Double valorTotal = (Double) result.get("VALOR_TOTAL");
        
       // Runs after the own-invoice helper, so it adds when note rows were found and puts the key
       // otherwise. Example: notes 8000 plus coupons 1500 give 9500.
       if(hash.get("VALOR_TOTAL") != null){
       	hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
       }else{
       	hash.put("VALOR_TOTAL", valorTotal);
       }
	}

	/**
	 * Taxed counterpart of getValorTotalSaidasNotasProprias. It uses the same query shape and
	 * accumulation, but the exclusions, incidence codes and base choice come from the Trib
	 * settings.
	 */
	private void getValorTotalTributadoNotasProprias(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
        String hql =  " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, "+
        	          "coalesce(sum(l.valorIcmsTributado),0) as VALOR_BC, " +
		              "coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, "+
		              "coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI, " +
		               "l.incidenciaIcms.codigo as COD_INC_ICMS "+
		              "from NotaFiscalPropria n " +
		              " inner join n.livrosFiscais l" +
		              " where l.dataLivro between :dataIn and :dataFim " +
		              " and l.empresa = :empresa" +
		              " and l.cfop.cfopDevolucaoVenda = :nao" +
		              " and l.cancelado = :nao" +
		              " and ("+
		              "   n.situacaoDocumento.codigo = :codSitDoc1"+
		              "       or n.situacaoDocumento.codigo = :codSitDoc2"+
		              "       or n.situacaoDocumento.codigo = :codSitDoc3"+
		              "       or n.situacaoDocumento.codigo = :codSitDoc4"+
		              "       or n.situacaoDocumento.codigo = :codSitDoc5)";
       
        if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
        	hql += " and l.cfop.cfopIndustrializacao = :nao";
        }
        
        if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
        	 hql += " and l.cfop.cfopTransferencia = :nao";
        }
        
        // An empty Trib list adds " and 1 = 0", so only coupon and CT-e values reach VALOR_TOTAL.
        hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
		Integer cont = 1;
		for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
			if(cont != op.getIncidenciaIcmsTrib().size()){
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
			}else{
				hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
			}
			cont++;
		}
     		
        hql += " group by l.incidenciaIcms.codigo";
        
        Query q = s.createQuery(hql);
             
        // As in the outgoing version, only :nao is bound among the flag parameters because :sim is
        // absent from this text.
        q.setShort("nao", (short) 0);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("codSitDoc1", "00");
        q.setString("codSitDoc2", "01");
        q.setString("codSitDoc3", "06");
        q.setString("codSitDoc4", "07");
        q.setString("codSitDoc5", "08");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> lista = q.list();
        
        for(HashMap result: lista){ 
        	
        	Double valorIpi = (Double) result.get("VALOR_IPI");
			Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
			Double valorTotal = 0.0;
        	
        	// Read through the COD_INC_ICMS alias declared in this select.
        	String codIncIcms = (String) result.get("COD_INC_ICMS");
        	
        	for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
        		
        		if(inc.getIncidenciaIcms().getCodigo().equals(codIncIcms)){
        			if(inc.getTipoValorCalculoCiap() != null && 
        					inc.getTipoValorCalculoCiap().getIdentificador().equals(ConstantsTipoValorCalculoCiap.BASE_CALCULO_ICMS)){
        					valorTotal = (Double) result.get("VALOR_BC");
        				}else{
        					valorTotal = (Double) result.get("VALOR_TOTAL");
        				}
        				break;
        		}
        	}
        	
        	
			if(hash.get("VALOR_IPI") != null){
				hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
			}else{
				hash.put("VALOR_IPI", valorIpi);
			}
			
			if(hash.get("VALOR_ICMS_ST") != null){
				hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
			}else{
				hash.put("VALOR_ICMS_ST", valorIcmsST);
			}
			
			// First write to VALOR_TOTAL in the taxed flow, so later helpers add to it.
			if(hash.get("VALOR_TOTAL") != null){
				hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
			}else{
				hash.put("VALOR_TOTAL", valorTotal);
			}
        }
	}

	/**
	 * Adds Z-reduction entries to the taxed VALOR_TOTAL using the Trib exclusions and incidence
	 * list. It returns one aggregate row and adds the full value with no base choice.
	 */
	private void getValorTotalTributadoCuponsFiscais(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
        String hql = " select coalesce(sum(l.valorTotal),0) as VALOR_TOTAL" +
              " from ReducaoZ c inner join c.livrosFiscais l " +
              " where " +
              "     l.dataLivro between :dataIn and :dataFim " +
              " and l.cancelado = :nao" +
              " and l.empresa = :empresa";
        
	       if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
	        	hql += " and l.cfop.cfopIndustrializacao = :nao";
	       }
	        
	       if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
	       	hql += " and l.cfop.cfopTransferencia = :nao";
	       }
	        
	       hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
	       Integer cont = 1;
	       for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
	       	if(cont != op.getIncidenciaIcmsTrib().size()){
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
	       	}else{
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
	       	}	
	       	cont++;
       }
       
       Query q = s.createQuery(hql);
       q.setDate("dataIn", dataInicial);
       q.setDate("dataFim", dataFinal);
       q.setShort("nao", (short) 0);
       q.setEntity("empresa", empresa);
       q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
                  
       // Single row from an ungrouped aggregate; VALOR_TOTAL is 0 when no entry matches.
       HashMap result = (HashMap) q.uniqueResult();
    	      	
       Double valorTotal = (Double) result.get("VALOR_TOTAL");
        
       // Puts the key if the own-invoice helper found no rows, otherwise adds to it.
       if(hash.get("VALOR_TOTAL") != null){
       	hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
       }else{
       	hash.put("VALOR_TOTAL", valorTotal);
       }
	}

	/**
	 * Adds CT-e book entries whose cteInfo status equals the bound value 100 to VALOR_TOTAL,
	 * VALOR_ICMS_ST and VALOR_IPI, using the Total settings. The query selects no ICMS base, so
	 * the full value is always used. It has no cancelled, situation or return filter.
	 */
	private void getValorTotalSaidasCTe(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The date parameters here are named :dataInicial and :dataFinal, unlike :dataIn and
		// :dataFim in the other queries, and are bound under these names below.
		String hql = " select " +
        " coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, " +
        " coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, " +
        " coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI " +
		" from Cte n inner join n.livrosFiscais l where " +
		"    l.dataLivro between :dataInicial and :dataFinal" +
		" and l.empresa = :empresa" +
		" and n.cteInfo.status = :autorizado";
		
		if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
	    }
		if(op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
			hql += " and l.cfop.cfopTransferencia = :nao";
	    }
		 // Same OR group over the Total incidence list; with an empty list the single result row
		 // carries zeros.
		 hql += op.getIncidenciaIcmsTotais().isEmpty() ? " and 1 = 0" : " and (";
		 Integer cont = 1;
	       for(OpcoesPatrimonioIncidenciaIcmsTotal inc: op.getIncidenciaIcmsTotais()){
	       	if(cont != op.getIncidenciaIcmsTotais().size()){
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
	       	}else{
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
	       	}	
	       	cont++;
      }
		
		Query q = s.createQuery(hql);
		
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("autorizado", (short) 100);
	        
		// :nao appears only when at least one exclusion filter was appended, so it is bound under
		// the same condition. Binding a name absent from the query would make Hibernate throw.
		if(op.getNaoIncluirIndustrializacaoTotal().equals((short) 1) ||
				op.getNaoIncluirTransferenciaTotal().equals((short) 1)){
			q.setShort("nao",(short) 0);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		// One aggregate row, so all three values are present, with coalesce turning empty sums
		// into 0.
		HashMap result = (HashMap) q.uniqueResult();
		Double valorIpi = (Double) result.get("VALOR_IPI");
		Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
		Double valorTotal = (Double) result.get("VALOR_TOTAL");
		
		// Because this helper always writes VALOR_IPI and VALOR_ICMS_ST, those keys exist before
		// getValorTotalSaidas reads them, even when no invoice rows matched.
		if(hash.get("VALOR_IPI") != null){
			hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
		}else{
			hash.put("VALOR_IPI", valorIpi);
		}
		
		if(hash.get("VALOR_ICMS_ST") != null){
			hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
		}else{
			hash.put("VALOR_ICMS_ST", valorIcmsST);
		}
		
		if(hash.get("VALOR_TOTAL") != null){
			hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
		}else{
			hash.put("VALOR_TOTAL", valorTotal);
		}
		
	}

	/**
	 * Taxed counterpart of getValorTotalSaidasCTe. It uses the same status filter and single-row
	 * aggregate, with the Trib exclusions and incidence codes.
	 */
	private void getValorTotalTributadoCTe(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesPatrimonio op, HashMap hash) {
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = " select " +
        " coalesce(sum(l.valorTotal),0) as VALOR_TOTAL, " +
        " coalesce(sum(l.valorIcmsSt),0) as VALOR_ICMS_ST, " +
        " coalesce(sum(l.valorIpiIndustria + l.valorIpiComercio),0) as VALOR_IPI " +
		" from Cte n inner join n.livrosFiscais l where " +
		"    l.dataLivro between :dataInicial and :dataFinal" +
		" and l.empresa = :empresa and n.cteInfo.status = :autorizado";
		
		if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1)){
			hql += " and l.cfop.cfopIndustrializacao = :nao";
	    }
		if(op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
			hql += " and l.cfop.cfopTransferencia = :nao";
	    }
		 // An empty Trib list adds " and 1 = 0", so this helper then adds zeros.
		 hql += op.getIncidenciaIcmsTrib().isEmpty() ? " and 1 = 0" : " and (";
		 Integer cont = 1;
	       for(OpcoesPatrimonioIncidenciaIcmsTrib inc: op.getIncidenciaIcmsTrib()){
	       	if(cont != op.getIncidenciaIcmsTrib().size()){
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"' or";
	       	}else{
	       		hql += " l.incidenciaIcms.codigo = '" + inc.getIncidenciaIcms().getCodigo() +"')";
	       	}	
	       	cont++;
     }
		
		Query q = s.createQuery(hql);
		
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("empresa", empresa);
		q.setShort("autorizado", (short) 100);
	        
		// :nao is bound only when a Trib exclusion filter put it into the text, mirroring the
		// check above.
		if(op.getNaoIncluirIndustrializacaoTrib().equals((short) 1) ||
				op.getNaoIncluirTransferenciaTrib().equals((short) 1)){
			q.setShort("nao",(short) 0);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		// An ungrouped aggregate gives exactly one row here as well.
		HashMap result = (HashMap) q.uniqueResult();
		Double valorIpi = (Double) result.get("VALOR_IPI");
		Double valorIcmsST = (Double) result.get("VALOR_ICMS_ST");
		Double valorTotal = (Double) result.get("VALOR_TOTAL");
		
		if(hash.get("VALOR_IPI") != null){
			hash.put("VALOR_IPI", (Double) hash.get("VALOR_IPI") + valorIpi);
		}else{
			hash.put("VALOR_IPI", valorIpi);
		}
		
		if(hash.get("VALOR_ICMS_ST") != null){
			hash.put("VALOR_ICMS_ST", (Double) hash.get("VALOR_ICMS_ST") + valorIcmsST);
		}else{
			hash.put("VALOR_ICMS_ST", valorIcmsST);
		}
		
		// Adds the CT-e value after the notes and Z reductions. The Trib returns helper runs next
		// and only sets VALOR_DEVOLUCOES and, when enabled, adds to the IPI and ICMS-ST keys.
		if(hash.get("VALOR_TOTAL") != null){
			hash.put("VALOR_TOTAL", (Double) hash.get("VALOR_TOTAL") + valorTotal);
		}else{
			hash.put("VALOR_TOTAL", valorTotal);
		}
		
	}

}
