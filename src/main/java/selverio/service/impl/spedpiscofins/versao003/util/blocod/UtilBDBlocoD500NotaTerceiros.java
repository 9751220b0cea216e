/*
 * Builds the D500 part of block D from third-party invoices with document model codes "21" or "22"
 * in one company and date range. A native SQL query first picks the invoice ids. Then, for each
 * id, an HQL query loads the header, and further queries add the PIS (D501), COFINS (D505) and
 * referenced process (D509) children and one billing observation. Participants (Reg150) are loaded
 * only when at least one D500 record was produced. Every query takes its session from CoreBdUtil.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.ObsFaturamento;
import selverio.service.impl.spedpiscofins.versao003.model.Reg150;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.BlocoD;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD500;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD501;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD505;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD509;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBlocoD500NotaTerceiros {

	/**
	 * If no D500 records come back, the participant query is not run and participants stay as
	 * BlocoD leaves them.
	 */
	public BlocoD getBlocoD500NotasTerceirosTelecomunicacao(Empresa emp, Date dataIn, Date dataFim) {
		BlocoD b = new BlocoD();
		b.setRegistrosD500(getNotasTerceirosTelecomunicacaoBlocoD500(dataIn, dataFim, emp));
		if (b.getRegistrosD500()!=null && !b.getRegistrosD500().isEmpty()){
		  b.setParticipantes(getParticipantesNotasTerceirosTelecomunicacaoD500(dataIn, dataFim, emp));
		}
		return b;
	}

	/**
	 * Works in two stages: a native query finds candidate invoice ids, then each id is loaded and
	 * filtered on its own, which makes about five queries per invoice that passes.
	 */
	private List<RegD500> getNotasTerceirosTelecomunicacaoBlocoD500(Date dataIn, Date dataFim,	Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = null;
		// This is native SQL on table and column names. Distinct is needed because the join to
		// items repeats an invoice once per item. The incidence filter compares strings, so it
		// keeps any code that sorts between "50" and "56".
		String hql = " select distinct n.id_nota_terceiros from nota_terceiros n  " +
				"inner join item_nota_terceiros i on i.id_nota_terceiros = n.id_nota_terceiros " +
				"inner join incidencia_pis_cofins inc on inc.id_incidencia_pis_cofins = i.id_incidencia_pis_cofins " +
				"inner join modelo_doc_fiscal m on m.id_modelo_doc_fiscal  = n.id_modelo_doc_fiscal " +
				"where (m.codigo=:cod1 or m.codigo=:cod2) and n.data_entrada_saida between :dataIn and :dataFim and n.id_empresa =:empresa and inc.codigo between :codInicial and :codFinal";


		q = s.createSQLQuery(hql);
		q.setString("cod1", "21");
		q.setString("cod2", "22");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// A native query cannot bind an entity, so the company is bound by its numeric id, unlike
		// the HQL queries in this class.
		q.setLong("empresa", emp.getIdentificador());
		q.setString("codInicial", "50");
		q.setString("codFinal", "56");

		List ret = q.list();
		List<RegD500> toRet = new ArrayList<RegD500>();
		
		if (ret!=null){
			for(Object ob:ret){
		//aqui a gente pega a nota
		//conforme a nota, a gente traz todos os outros dados
				Long idNota = ((Integer)ob).longValue();
				// Invoices where neither the PIS nor the COFINS value is above zero are dropped
				// here, even though the native query selected them.
				q = s.createQuery(
					"select distinct n.identificador as identificador, n.unidadeFatFornecedor.fornecedor.pessoa.identificador as idPessoa, n.modeloDocFiscal.codigo as codModFiscal, n.situacaoDocumento.codigo as sitDoc, n.serie as serie, n.numeroNota as numNota, " +
					"n.dataEmissao as dataEmissao, n.dataEntrada as dataEntSai, n.valoresNfTerceiros.valorTotal as valorTotal, n.valoresNfTerceiros.valorDesconto as valorDesconto, n.valoresNfTerceiros.valorProduto + n.valoresNfTerceiros.valorServico as valorProdServ, " +
					"n.valoresNfTerceiros.valorDespAcess as valorDespAcess, n.valoresNfTerceiros.valorIcmsTributado as bcIcms, n.valoresNfTerceiros.valorIcms as valorIcms,  " +
					"n.valoresNfTerceiros.valorPis as valorPis, n.valoresNfTerceiros.valorCofins as valorCofins from NotaFiscalTerceiros n where "+
					" n.identificador = :idNota" +
					" and (n.valoresNfTerceiros.valorPis > 0 or n.valoresNfTerceiros.valorCofins >0)"
					);

				q.setLong("idNota", idNota);

				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				
				// Reassigning ret does not disturb the outer loop, because the for-each took its
				// iterator before this line ran.
				ret = q.list();
		
				for(Object o:ret){
					HashMap h = (HashMap) o;

					RegD500 r = new RegD500();

					r.setIdentificador((Long)h.get("identificador"));
					r.setIdParticipante((Long) h.get("idPessoa"));
					r.setCodModDocFiscal((String) h.get("codModFiscal"));
					r.setCodSituacaoDoc((String) h.get("sitDoc"));
					r.setSerie((String) h.get("serie"));
					r.setDataEmissao((Date) h.get("dataEmissao"));
					r.setDataEntSaida((Date) h.get("dataEntSai"));
					r.setNumeroDoc((Integer) h.get("numNota"));
					r.setValorDoc((Double) h.get("valorTotal"));
					r.setValorDesconto((Double) h.get("valorDesconto"));
					r.setValorTotalMercadorias((Double) h.get("valorProdServ"));
					r.setValorDespAcess((Double) h.get("valorDespAcess"));
					r.setValorBcIcms((Double) h.get("bcIcms"));
					r.setValorICMS((Double) h.get("valorIcms"));
					r.setValorPis((Double) h.get("valorPis"));
					r.setValorCofins((Double) h.get("valorCofins"));

					//registros filhos
					r.setPis(getPisBlocoD501(r.getIdentificador()));
					r.setCofins(getCofinsBlocoD505(r.getIdentificador()));
					r.setProcessosReferenciados(getProcessosRefBlocoD509(r.getIdentificador()));
					
					ObsFaturamento obs = getObservacoesNota(r.getIdentificador());
					
					r.setObsFaturamento(obs);
					
					toRet.add(r); 
				}

			}
		}


		return toRet;
	}


	/**
	 * Returns the PIS lines of one invoice, grouped by incidence code, PIS rate and credit-base
	 * nature code. The left join keeps items that have no nature, and those are grouped under a
	 * null code.
	 */
	private List<RegD501> getPisBlocoD501(Long idNota) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		// The base is summed per item as product + insurance + service + accessory expenses +
		// freight - discount, e.g. 100 + 0 + 0 + 10 + 5 - 15 = 100.
		Query q = s.createQuery(" select  i.incidenciaPisCofins.codigo as codIncidenciaPis, sum(i.itemNotaLivroFiscal.valorTotal) as valorTotal, sum(i.vrProduto + i.vrSeguro + i.vrServico + i.valorDespAcessoria + i.valorFrete - i.valorDesconto) as BCGeral, " +
				" i.itemNotaLivroFiscal.aliquotaPis as aliquotaPis, sum(i.itemNotaLivroFiscal.vrPis) as valorPis, nat.codigo as natBCCredito from NotaFiscalTerceiros n " +
				" inner join n.itemNotaTerceiros i left join i.naturezaBCCredito nat " +
				" where n.identificador  = :idNota " +
				" group by i.incidenciaPisCofins.codigo, i.itemNotaLivroFiscal.aliquotaPis, nat.codigo");
		
		q.setLong("idNota", idNota);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for(Object o:ret){
			HashMap h = (HashMap) o;
			RegD501 r = new RegD501();
			
			r.setCodIncidenciaPis((String) h.get("codIncidenciaPis"));
			r.setValorTotal((Double) h.get("valorTotal"));
			r.setValorBcPis((Double) h.get("BCGeral"));
			r.setAliquotaPis((Double) h.get("aliquotaPis"));
			r.setValorPis((Double) h.get("valorPis"));
			r.setNatBCCredito((String) h.get("natBCCredito"));
			
			toRet.add(r);
		}
		
		return toRet;
	}	
	
	/**
	 * Follows getPisBlocoD501 but groups by the COFINS rate, so it can return a different number
	 * of lines than the PIS query for the same invoice.
	 */
	private List<RegD505> getCofinsBlocoD505(Long idNota) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(" select  i.incidenciaPisCofins.codigo as codIncidenciaCofins, sum(i.itemNotaLivroFiscal.valorTotal) as valorTotal, sum(i.vrProduto + i.vrSeguro + i.vrServico + i.valorDespAcessoria + i.valorFrete - i.valorDesconto) as BCGeral, " +
				" i.itemNotaLivroFiscal.aliquotaCofins as aliquotaCofins, sum(i.itemNotaLivroFiscal.vrCofins) as valorCofins, nat.codigo as natBCCredito from NotaFiscalTerceiros n " +
				" inner join n.itemNotaTerceiros i left join i.naturezaBCCredito nat " +
				" where n.identificador  = :idNota " +
				" group by i.incidenciaPisCofins.codigo, i.itemNotaLivroFiscal.aliquotaCofins, nat.codigo");
		
		q.setLong("idNota", idNota);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for(Object o:ret){
			HashMap h = (HashMap) o;
			RegD505 r = new RegD505();
			
			r.setCodIncidenciaCofins((String) h.get("codIncidenciaCofins"));
			r.setValorTotal((Double) h.get("valorTotal"));
			r.setValorBcCofins((Double) h.get("BCGeral"));
			r.setAliquotaCofins((Double) h.get("aliquotaCofins"));
			r.setValorCofins((Double) h.get("valorCofins"));
			r.setNatBCCredito((String) h.get("natBCCredito"));
			
			toRet.add(r);
		}
		
		return toRet;
	}	

	/**
	 * Returns one D509 per process referenced by the invoice, or an empty list when there are
	 * none.
	 */
	private List<RegD509> getProcessosRefBlocoD509(Long idNota) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(" select p.nrProcesso as nrProcesso, p.tipoProcesso.codigo as origProcesso from NotaFiscalTerceiros n inner join n.processosReferenciados p " +
				" where n.identificador  = :idNota");
		
		q.setLong("idNota", idNota);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for(Object o:ret){
			HashMap h = (HashMap) o;
			RegD509 r = new RegD509();
			
			r.setNumeroProcesso((String) h.get("nrProcesso"));
			// The process type code is read as a Short, so the mapped property must have that type
			// or the cast fails.
			r.setCodOrigem((Short) h.get("origProcesso"));

			toRet.add(r);
		}
		
		return toRet;
	}	

	/**
	 * Returns one Reg150 per distinct supplier person found on invoices with model "21" or "22",
	 * an entry date in the range, and a positive PIS or COFINS value. The inner joins leave out
	 * invoices that have no supplier unit, supplier or person.
	 */
	private List getParticipantesNotasTerceirosTelecomunicacaoD500(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select distinct  p.identificador as idPessoa, p.endereco.numero as numero, p.endereco.logradouro as logradouro, " +
				" p.endereco.complemento as complemento, p.endereco.bairro as bairro, p.complemento.cnpj as cnpj, p.complemento.inscEst as inscEst, p.complemento.suframa as suframa, " +
				" p.nome as nome, p.endereco.cidade.uf.pais.codIbge as codPais, p.endereco.cidade.uf.codIbge as codUf, p.endereco.cidade.codIbge as codCidade " +
				" from NotaFiscalTerceiros n  inner join n.unidadeFatFornecedor u inner join u.fornecedor c inner join c.pessoa p " +
				" where  (n.modeloDocFiscal.codigo=:cod1 " +
				" or n.modeloDocFiscal.codigo=:cod2) and n.dataEntrada between :dataIn and :dataFim " +
				" and n.empresa=:empresa and (n.valoresNfTerceiros.valorPis > 0 or n.valoresNfTerceiros.valorCofins >0)");

		q.setString("cod1", "21");
		q.setString("cod2", "22");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List ret = q.list();
		List toRet = new ArrayList();
		for(Object o:ret){
			HashMap h = (HashMap) o;

			Reg150 r = new Reg150();

			r.setBairro((String) h.get("bairro"));
			r.setCnpj((String) h.get("cnpj"));
			r.setCodPais((String) h.get("codPais"));
			r.setCodUf((String) h.get("codUf"));
			r.setCodigoMunicipio((String) h.get("codCidade"));
			r.setComplemento((String) h.get("complemento"));
			r.setCpf((String) h.get("dataEntSai"));
			r.setEndereco((String) h.get("logradouro"));
			r.setIdPessoa((Long) h.get("idPessoa"));
			r.setInscricaoEstadual((String) h.get("inscEst"));
			r.setNomePessoa((String) h.get("nome"));
			r.setNumero((String) h.get("numero"));
			r.setSuframa((String) h.get("suframa"));
			
			toRet.add(r);
		}
		return toRet;

	}
	
	/**
	 * Returns the first observation found, checking the invoice's own observation before the
	 * tax-authority one in each row. It returns null when no row has either.
	 */
	private ObsFaturamento getObservacoesNota(Long idNota) {

		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(" select obs1 as obsEstNota, obs2 as obsIntFisco " +
								" from NotaFiscalTerceiros n left join n.observacaoNotaTerceiros as obsEstNota left join obsEstNota.obsFaturamento obs1 " +
								" left join n.observacoesIntFisco as obsIntFisco  left join obsIntFisco.obsFaturamento obs2 " +
								" where n.identificador  = :idNota");
		
		q.setLong("idNota", idNota);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		
		List ret = q.list();
		
		// Both joins are left joins, so a row can have only one of the two values, or neither; in
		// that case the next row is checked.
		for(Object o:ret){
			HashMap h = (HashMap) o;
			
			ObsFaturamento obsEstNota = (ObsFaturamento) h.get("obsEstNota");
			
			if (obsEstNota!=null)
				return obsEstNota;
			
			ObsFaturamento obsIntFisco = (ObsFaturamento) h.get("obsIntFisco");
			
			if (obsIntFisco!=null)
				return obsIntFisco;
			
		}

		return null;
	}	

}
