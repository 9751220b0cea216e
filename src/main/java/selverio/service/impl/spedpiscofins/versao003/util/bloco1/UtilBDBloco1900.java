/*
 * Collects the rows of register 1900 for a company and date range, using HQL queries on the
 * session from CoreBdUtil. One grouped query covers NotaFiscalPropria and another covers Cte, each
 * joined to its livrosFiscais entries and an optional planoConta. Each result row becomes a
 * Reg1900. A separate count query then re-applies that row's grouping values to fill its document
 * quantity, and both lists are appended into a fresh Bloco1 with the own-note rows first.
 */
package selverio.service.impl.spedpiscofins.versao003.util.bloco1;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Bloco1;
import selverio.service.impl.spedpiscofins.versao003.model.bloco1.Reg1900;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBloco1900 {
	
	public Bloco1 getBloco1Reg1900(Date dataIn, Date dataFim, Empresa emp) {
		Bloco1 b = new Bloco1();
		b.getRegistros1900().addAll(this.getRegistros1900NotaPropria(dataIn,dataFim,emp));
		b.getRegistros1900().addAll(this.getRegistros1900Conhecimentos(dataIn,dataFim,emp));
		
		return b;
	}
	
	private List<Reg1900> getRegistros1900NotaPropria(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Every non-summed column is grouped, so VALOR_TOTAL sums the book values for one
		// combination of CNPJ, cancel flag, series, model, CFOP, PIS and COFINS codes and account.
		// The left join keeps books without a planoConta, which gives a null PLANO_CONTA.
		String query = "select distinct n.empresa.pessoa.complemento.cnpj as CNPJ_EMITENTE,"+
					   " lv.cancelado as COD_SIT_DOCUMENTO, "+ //00 aprovado 02 cancelado
					   " n.serie as SERIE,"+
					   " n.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL,"+
					   " sum(lv.valorTotal) as VALOR_TOTAL,"+
					   " lv.cfop.codigo as COD_CFOP,"+
					   " lv.incidenciaPis.codigo as COD_INCIDENCIA_PIS,"+
					   " lv.incidenciaCofins.codigo as COD_INCIDENCIA_COFINS,"+
					   " pc.codigo as PLANO_CONTA"+
					   " from NotaFiscalPropria  n"+
					   " inner join n.livrosFiscais lv "+
					   " left join lv.planoConta pc "+
					   " where n.dataEmissaoNota between :dataIn and :dataFim "+
					   " and n.empresa=:empresa "+
					   " and lv.entradaSaidaNaturezaOp = :entSaida "+
					   " and (lv.incidenciaPis.codigo <> :outrasSaidas and lv.incidenciaPis.codigo <> :outrasEntradas) "+
					   " and (lv.incidenciaCofins.codigo <> :outrasSaidas and lv.incidenciaCofins.codigo <> :outrasEntradas) "+
					   " group by  "+
					   " n.empresa.pessoa.complemento.cnpj, "+
					   " lv.cancelado, "+
					   " n.serie, "+
					   " n.modeloDocFiscal.codigo, "+
					   " lv.cfop.codigo, "+
					   " lv.incidenciaPis.codigo, "+
					   " lv.incidenciaCofins.codigo, "+
					   " pc.codigo "; 
		
		Query q = s.createQuery(query);
		q.setDate("dataIn",dataIn);
		q.setDate("dataFim",dataFim);
		q.setEntity("empresa",emp);
		q.setShort("entSaida", (short) 1);
		// Books whose PIS or COFINS incidence code equals either of these two values are left out
		// of the sums.
		q.setString("outrasSaidas","49");
		q.setString("outrasEntradas","98");
		
		// Each result row comes back as a map keyed by the select aliases, which is why the loop
		// casts to HashMap and reads by alias.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRet = new ArrayList();
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Double valorTotalReceita = (Double) h.get("VALOR_TOTAL");
			Short codSituacaoDocumento = (Short) h.get("COD_SIT_DOCUMENTO");
			// A row is skipped only when its total is not positive and its cancel flag is not 1.
			// For example, total 0.0 with flag 0 is dropped, while total 0.0 with flag 1 or total
			// 150.0 with flag 0 is kept.
			if (!(valorTotalReceita>0.0) && !(codSituacaoDocumento.equals((short)1)))
				continue;
			Reg1900 r = new Reg1900();
			r.setCnpj((String) h.get("CNPJ_EMITENTE"));
			r.setModDocFiscal((String) h.get("COD_MODELO_DOC_FISCAL"));
			r.setSerie((String) h.get("SERIE"));
			// The cancel flag becomes the situation code, so flag 0 gives "00" and flag 1 gives
			// "02".
			r.setCodSituacaoDocumento(this.getSituacaoDocumentoRegistro1900(codSituacaoDocumento));
			r.setValorTotalReceita((Double) h.get("VALOR_TOTAL"));
			r.setCfop((String) h.get("COD_CFOP"));
			r.setCodIncidenciaPis((String) h.get("COD_INCIDENCIA_PIS"));
			r.setCodIncidenciaCofins((String) h.get("COD_INCIDENCIA_COFINS"));
			
			r.setContaAnalitica((String) h.get("PLANO_CONTA"));
			// This must run after every field above is set, because the count query binds the
			// situation, series, model, CFOP, codes and account from r.
			r.setQuantidadeDoc(this.getQteDocumentosRegistros1900(r,dataIn,dataFim,emp));
			toRet.add(r);
		}
		
		return toRet;
	}
	
	private List<Reg1900> getRegistros1900Conhecimentos(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The grouping matches the own-note query, but the situation code comes from the CT-e's
		// situacaoDocumento and no incidence codes are excluded.
		String query = "select distinct n.empresa.pessoa.complemento.cnpj as CNPJ_EMITENTE,"+
					   " n.situacaoDocumento.codigo as COD_SIT_DOCUMENTO, "+ 
					   " n.serie as SERIE,"+
					   " n.modeloDocFiscal.codigo as COD_MODELO_DOC_FISCAL,"+
					   " sum(lv.valorTotal) as VALOR_TOTAL,"+
					   " lv.cfop.codigo as COD_CFOP,"+
					   " lv.incidenciaPis.codigo as COD_INCIDENCIA_PIS,"+
					   " lv.incidenciaCofins.codigo as COD_INCIDENCIA_COFINS,"+
					   " pc.codigo as PLANO_CONTA"+
					   " from Cte  n"+
					   " inner join n.livrosFiscais lv "+
					   " left join lv.planoConta pc "+
					   " where n.dataEmissao between :dataIn and :dataFim "+
					   " and n.empresa=:empresa "+
					   " and lv.entradaSaidaNaturezaOp = :entSaida "+
					   " group by  "+
					   " n.empresa.pessoa.complemento.cnpj, "+
					   " n.situacaoDocumento.codigo, "+
					   " n.serie, "+
					   " n.modeloDocFiscal.codigo, "+
					   " lv.cfop.codigo, "+
					   " lv.incidenciaPis.codigo, "+
					   " lv.incidenciaCofins.codigo, "+
					   " pc.codigo";
		
		Query q = s.createQuery(query);
		q.setDate("dataIn",dataIn);
		q.setDate("dataFim",dataFim);
		q.setEntity("empresa",emp);
		q.setShort("entSaida", (short) 1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRet = new ArrayList();
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Reg1900 r = new Reg1900();
			r.setCnpj((String) h.get("CNPJ_EMITENTE"));
			r.setModDocFiscal((String) h.get("COD_MODELO_DOC_FISCAL"));
			r.setSerie((String) h.get("SERIE"));
			r.setCodSituacaoDocumento((String) h.get("COD_SIT_DOCUMENTO"));
			r.setValorTotalReceita((Double) h.get("VALOR_TOTAL"));
			r.setCfop((String) h.get("COD_CFOP"));
			r.setCodIncidenciaPis((String) h.get("COD_INCIDENCIA_PIS"));
			r.setCodIncidenciaCofins((String) h.get("COD_INCIDENCIA_COFINS"));
			
			r.setContaAnalitica((String) h.get("PLANO_CONTA"));
			// Passing Cte and dataEmissao makes the count query filter on the same date column as
			// the query above.
			r.setQuantidadeDoc(this.getQteDocumentosRegistros1900(r,dataIn,dataFim,emp,"Cte","dataEmissao"));
			toRet.add(r);
		}
		
		return toRet;
	}
	
	private Integer getQteDocumentosRegistros1900(Reg1900 r, Date dataIn, Date dataFim, Empresa emp) {
		// Defaults the count to NotaFiscalPropria and its dataEmissaoNota field.
		return this.getQteDocumentosRegistros1900(r,dataIn,dataFim,emp,"NotaFiscalPropria","dataEmissaoNota");
	}
	
	private Integer getQteDocumentosRegistros1900(Reg1900 r, Date dataIn, Date dataFim, Empresa emp, String entidade, String campoData) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The entity and date field names are concatenated into the HQL, and all other filters are
		// bound parameters. The same joins and entSaida value are used as in the grouping queries.
		String query = "select count(n.identificador) as QTDE"+		
					   " from " + entidade + "  n"+
					   " inner join n.livrosFiscais lv "+
					   " left join lv.planoConta pc "+
					   " where n." + campoData + " between :dataIn and :dataFim "+
					   " and n.empresa=:empresa "+
					   " and n.situacaoDocumento.codigo = :codSitDoc "+
					   " and n.serie = :serie "+
					   " and n.modeloDocFiscal.codigo = :codModDocFiscal "+
					   " and lv.cfop.codigo = :codCfop "+
					   " and lv.incidenciaPis.codigo = :codIncidenciaPis "+
					   " and lv.incidenciaCofins.codigo = :codIncidenciaCofins"+
					   " and lv.entradaSaidaNaturezaOp = :entSaida "+
					   (r.getContaAnalitica() == null ? " and pc.codigo is null" : " and pc.codigo = :planoConta");
					   
		
		Query q = s.createQuery(query);
		q.setDate("dataIn",dataIn);
		q.setDate("dataFim",dataFim);
		q.setEntity("empresa",emp);
		q.setString("codSitDoc",r.getCodSituacaoDocumento());
		q.setString("codIncidenciaPis",r.getCodIncidenciaPis());
		q.setString("codIncidenciaCofins",r.getCodIncidenciaCofins());
		q.setString("serie",r.getSerie());
		q.setString("codModDocFiscal",r.getModDocFiscal());
		q.setString("codCfop",r.getCfop());
		q.setShort("entSaida", (short) 1);
		// A null account is matched with "is null" because an equality test against null matches
		// no row. The parameter is bound only when the query text names it.
		if (r.getContaAnalitica() != null)
			q.setString("planoConta",r.getContaAnalitica());
		
		Long qtde = (Long) q.uniqueResult();
		return qtde.intValue();
	}
	
	private String getSituacaoDocumentoRegistro1900(Short codSituacaoDocumento) {
		// Only 0 maps to "00"; any other value, such as 1 or 5, maps to "02".
		if (codSituacaoDocumento.equals((short)0)) return "00";
		return "02";
	}

}
