/*
 * Turns an NFe XML string and caller-prepared item data into a RecepcaoMercadorias. The XML is
 * parsed only to find the issuing supplier's billing unit by its CNPJ and state registration. Each
 * entry in itensXML becomes one receipt item with a single grade line. A NotaFiscalTerceiros is
 * then built from the caller's invoice fields, a model looked up by code and the document
 * situation "00". Other helpers query open purchase order items and their remaining quantities
 * through the shared Hibernate session from CoreBdUtil.
 */
package selverio.service.impl.recepcaomercadorias;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.DeParaItemEstFornecedor;
import selverio.model.vo.Empresa;
import selverio.model.vo.EvtNFeManifestoDest;
import selverio.model.vo.GradeItemOrdemCompra;
import selverio.model.vo.GradeItemRecepcaoMercadorias;
import selverio.model.vo.ItemOrdemCompra;
import selverio.model.vo.ItemRecepcaoMercadorias;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OrdemCompra;
import selverio.model.vo.Produto;
import selverio.model.vo.RecepcaoMercadorias;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.UnidadeFatFornecedor;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.tools.StringUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class UtilImportarRecepcaoMercadorias {
	
	private static Logger logger = Logger.getLogger(UtilImportarRecepcaoMercadorias.class);
	
	/**
	 * Every NFe element lookup passes this namespace; without it, JDOM getChild finds nothing and
	 * returns null.
	 */
	private Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public RecepcaoMercadorias importarRecepcao(List dePara, String xml, 
			Empresa empresa, Integer nrNFe, String serieNFe, String chaveNFe, 
			Date dataEmissaoNFe, String codModDocFiscal, Usuario usuario, EvtNFeManifestoDest evt, List<HashMap> itensXML, 
			Short naoRatearValoresAcessorios, Short naoRatearValoresAgregado, Short naoRatearValoresDesconto, 
			Short naoRatearValoresFrete, Short naoRatearValoresSeguro) throws JDOMException, IOException, ExceptionService, ExceptionDatabase{

		SAXBuilder sb = new SAXBuilder();
		// DOCTYPE declarations are refused so external entities are never resolved
		sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		
		// Characters are cleaned before parsing because the builder rejects invalid XML
		// characters; the text is read as characters, so no byte charset conversion applies.
		xml = StringUtil.clearSpecialCharacXMLFile(xml);
		Document d = sb.build(new StringReader(xml));
		// The root must wrap an NFe element holding infNFe. If either is absent, getChild returns
		// null and the chained call throws NullPointerException.
		Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe",n);
		RecepcaoMercadorias vo = new RecepcaoMercadorias();
		
		// An exception from the supplier lookup ends the import before any items are built.
		UnidadeFatFornecedor unidadeFatFornecedor = findFornecedor(inf);

		// Items are created before the header fields are set, but each item keeps a reference to
		// vo, so they see the finished header.
		List itensRecepcao = gerarItemRecepcaoMercadorias(vo, itensXML);
		
		vo.setEmpresa(empresa);
		vo.setUsuario(usuario);
		// The register date and entry date are two separate Date objects, each taken from the
		// clock at the moment it is created.
		vo.setDataCadastro(new Date());
		vo.setDataEntradaSaida(new Date());
		vo.setItemRecepcao(itensRecepcao);
		vo.setNotaFiscalTerceiros(getNotaTerceiros(unidadeFatFornecedor, nrNFe, serieNFe, chaveNFe, dataEmissaoNFe, codModDocFiscal, evt, naoRatearValoresAcessorios, naoRatearValoresAgregado, naoRatearValoresDesconto, naoRatearValoresFrete, naoRatearValoresSeguro));
		return vo;
	}
	
	private UnidadeFatFornecedor findFornecedor(Element inf) throws ExceptionService{
		// Both values are read from the emit block. A missing CNPJ or IE element causes a
		// NullPointerException, and the text is sent to the lookup exactly as written in the XML.
		String cnpj = inf.getChild("emit", n).getChild("CNPJ", n).getText();
		String inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
		
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("cnpj", cnpj);
		r.setAttribute("inscricaoEstadual", inscEst);
		// The fornecedor service handles the request under the operation name
		// "getUnidadeFaturamento", and its result is cast to the billing unit type.
		return (UnidadeFatFornecedor) CoreServiceFactory.getServiceFornecedor().execute(r, "getUnidadeFaturamento");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List findOrdemComprasAbertasPorFornecedor(UnidadeFatFornecedor unidadeFatFornecedor, Empresa empresa) throws ExceptionDatabase{
		List itensOrdem = new ArrayList();
		Session s = CoreBdUtil.getInstance().getSession();
		String query = 
				"select oc.id_item_ordem_compra "+
				"from item_ordem_compra oc "+
				"inner join ordem_compra od on od.id_ordem_compra=oc.id_ordem_compra "+
				"inner join grade_item_oc g on g.id_item_ordem_compra=oc.id_item_ordem_compra "+
				"inner join unidade_fat_forn u on u.id_unidade_fat_forn=od.id_unidade_fat_forn "+
				"left join grade_item_recep_merc gr on gr.id_grade_ordem_compra=g.id_grade_item_oc "+
				"where u.id_unidade_fat_forn = :id_unidade_fat_forn "+
				"and od.id_liberacao_ordem_compra is not null "+
				"and od.id_empresa=:id_empresa "+
				"and od.fechada<>:fechada "+
				"group by oc.id_item_ordem_compra, oc.id_ordem_compra, oc.quantidade_total " +
				"having oc.quantidade_total > coalesce(sum(gr.quantidade),0);";
		
		Query q = s.createSQLQuery(query);
		q.setLong("id_unidade_fat_forn", unidadeFatFornecedor.getIdentificador());
		q.setLong("id_empresa", empresa.getIdentificador());
		q.setShort("fechada", Short.valueOf((short)1));
		List ids = q.list();
		for(Object o : ids){
			// Assumes the driver returns the id column as Integer.
			Integer idOC = (Integer) o;
			ItemOrdemCompra ioc = (ItemOrdemCompra) CoreDAOFactory.getInstance().getDAOItemOrdemCompra().findByPrimaryKey(idOC.longValue()); 
			// The order is reloaded by its key and set back on the item, so callers get a loaded
			// OrdemCompra.
			ioc.setOrdemCompra((OrdemCompra) CoreDAOFactory.getInstance().getDAOOrdemCompra().findByPrimaryKey(ioc.getOrdemCompra().getIdentificador()));
			itensOrdem.add(ioc);
		}
		return itensOrdem;
	}
	
	@SuppressWarnings("unused")
	private List gerarItemRecepcaoMercadorias(RecepcaoMercadorias recepcao, List<HashMap> itensXML) throws ExceptionService {
		List<ItemRecepcaoMercadorias> itensRecepcao = new ArrayList<ItemRecepcaoMercadorias>();
		
		for(HashMap hash : itensXML){
			List<HashMap> itens = (List)hash.get("itens");
			for(HashMap hh : itens){
				ItemOrdemCompra ioc = (ItemOrdemCompra) hh.get("itemOrdemCompra");
				Double quantidade = (Double) hh.get("qtdeItemOrdemCompra");
				ItemRecepcaoMercadorias itemRec = new ItemRecepcaoMercadorias();
				itemRec.setItemOrdemCompra(ioc);
				itemRec.setRecepcaoMercadoria(recepcao);
				itemRec.setGradeItemRecMercadorias(getGradeRecepcaoMercadorias(itemRec,ioc,quantidade));
				itensRecepcao.add(itemRec);
			}
		}
		
		return itensRecepcao;
	}
	
	/**
	 * For each det line, qCom is parsed with the Double constructor, so a value like "12.5000"
	 * works and a null or malformed one throws. The line is matched against the de-para codes by
	 * cProd, ignoring case. The first line for a product creates an entry with "produto" and
	 * "quantidade". Each later line for the same product adds its qCom to that entry's "saldo",
	 * starting from zero.
	 */
	private List<HashMap> getProdutosXML(Element inf, List deParaItens) {
		
		List hashs = new ArrayList();
		
		List produtos = inf.getChildren("det", n);
		for(Object o : produtos){
			Element det = (Element) o;
			Element prod = det.getChild("prod", n);
			Double qtde = new Double(prod.getChildText("qCom", n));
			for(Object ob : deParaItens){
				HashMap hash = (HashMap) ob;
				DeParaItemEstFornecedor d = (DeParaItemEstFornecedor) hash.get("DE_PARA");
				if(d.getCodigo().equalsIgnoreCase(prod.getChildText("cProd",n))){
					boolean exists = false;
					for(Object obj : hashs){
						HashMap hh = (HashMap) obj;
						Produto p = (Produto) hh.get("produto");
						if(p.equals(d.getProduto())){
							Double qtdeAnt = (Double) hh.get("saldo");
							if(qtdeAnt == null){
								qtdeAnt = 0.0;
							}
							hh.put("saldo", qtdeAnt + qtde);
							exists = true;
						}
					}
					if(!exists){
						HashMap h = new HashMap();
						h.put("produto", d.getProduto());
						h.put("quantidade",qtde);
						hashs.add(h);
					}
					// Only the first de-para entry whose code matches counts for each det line.
					break;
				}
			}
		}
		return hashs;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List getProdutosOC(List itensOrdemCompra) {
		List hashs = new ArrayList();
		for(Object o : itensOrdemCompra){
			Double qtde = 0.0;
			ItemOrdemCompra i = (ItemOrdemCompra) o;
			for(GradeItemOrdemCompra g : i.getGradeItemOrdemCompra()){
				qtde += g.getQuantidade() - qtdeItensRecepcionadaOC(g);
			}
			HashMap h = new HashMap();
			h.put("itemOrdemCompra", i);
			h.put("saldo", qtde);
			hashs.add(h);
		}
		return hashs;
	}
	
	private Double qtdeItensRecepcionadaOC(GradeItemOrdemCompra g){
		Session s = CoreBdUtil.getInstance().getSession();
		// HQL sum over receipt grades linked to this order grade. It yields null when there are no
		// rows, which is mapped to 0.0.
		Query q = s.createQuery("select sum(g.quantidade) from GradeItemRecepcaoMercadorias g where g.gradeItemOrdemCompra=:grade");
		q.setEntity("grade", g);
		Double d =  (Double) q.uniqueResult();
		if(d == null){
			return 0.0;
		}
		return d;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<GradeItemRecepcaoMercadorias> getGradeRecepcaoMercadorias(ItemRecepcaoMercadorias itemRec, ItemOrdemCompra ioc, Double qtd){
		// The whole quantity goes onto the item's first order grade; an empty grade list throws
		// IndexOutOfBoundsException.
		GradeItemOrdemCompra goc = ioc.getGradeItemOrdemCompra().get(0);
		GradeItemRecepcaoMercadorias grm = new GradeItemRecepcaoMercadorias();
		grm.setItemRecepcaoMercadoria(itemRec);
		grm.setGradeItemOrdemCompra(goc);
		grm.setQuantidade(qtd);
		List grades = new ArrayList();
		grades.add(grm);
		return grades;
	}
	
	
	
	/**
	 * Hibernate uniqueResult returns null when no model has the code and throws when more than one
	 * does.
	 */
	private ModeloDocFiscal findModeloDocFiscalPorCodigo(String codModDocFiscal){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from ModeloDocFiscal m where m.codigo = :codigo");
		q.setString("codigo", codModDocFiscal);
		return (ModeloDocFiscal) q.uniqueResult();
	}
	
	private SituacaoDocumento findSituacaoDocumentoPorCodigo(String codSitDoc){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from SituacaoDocumento m where m.codigo = :codigo");
		q.setString("codigo", codSitDoc);
		return (SituacaoDocumento) q.uniqueResult();
	}
	
	private NotaFiscalTerceiros getNotaTerceiros(UnidadeFatFornecedor unidadeFatFornecedor, 
			Integer nrNFe, String serieNFe, String chaveNFe, Date dataEmissaoNFe, String codModDocFiscal, EvtNFeManifestoDest evt, 
			Short naoRatearValoresAcessorios, Short naoRatearValoresAgregado, Short naoRatearValoresDesconto, Short naoRatearValoresFrete, Short naoRatearValoresSeguro){
		
		NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
		nota.setUnidadeFatFornecedor(unidadeFatFornecedor);
		// The supplier unit's address and city must be non-null here, and so must the unit itself.
		nota.setUfPrestacao(unidadeFatFornecedor.getEndereco().getCidade().getUf());
		nota.setNumeroNota(nrNFe);
		nota.setSerie(serieNFe);
		nota.setChaveNFE(chaveNFe);
		nota.setDataEmissao(dataEmissaoNFe);
		nota.setEvtNFeManifestoDest(evt);
		nota.setModeloDocFiscal(findModeloDocFiscalPorCodigo(codModDocFiscal));
		// The situation code is always the fixed value "00", whatever the invoice.
		nota.setSituacaoDocumento(findSituacaoDocumentoPorCodigo("00"));
		nota.setNaoRatearVlrAcess(naoRatearValoresAcessorios);
		nota.setNaoRatearVlrAgregado(naoRatearValoresAgregado);
		nota.setNaoRatearVlrDesconto(naoRatearValoresDesconto);
		nota.setNaoRatearVlrFrete(naoRatearValoresFrete);
		nota.setNaoRatearVlrSeguro(naoRatearValoresSeguro);
		return nota;
	}
	
	
}
